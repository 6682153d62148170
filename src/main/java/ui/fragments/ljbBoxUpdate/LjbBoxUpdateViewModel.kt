/*
 * Holds tab state for the firmware upgrade screen and builds LjbBoxUpdateFragment instances.
 */
package ui.fragments.ljbBoxUpdate

import android.os.Bundle

import viewmodel.BaseViewModel

class LjbBoxUpdateViewModel : BaseViewModel() {
    var curTitleTabIndex: Int = 0
    var isEnabled: Boolean = true
    val versionFragmentMap = HashMap<String, LjbBoxUpdateFragment>()

    /**
     * The Bundle keys must match the ones initData reads.
     */
    fun getFirmwareUpdateFragment(isRelease: Boolean, isTabDefaultShowing: Boolean): LjbBoxUpdateFragment {
        val fragment = LjbBoxUpdateFragment()
        val bundle = Bundle()
        bundle.putBoolean("ParamBase", isRelease)
        bundle.putBoolean("ParamBoolean", isTabDefaultShowing)
        fragment.arguments = bundle
        return fragment
    }
}
