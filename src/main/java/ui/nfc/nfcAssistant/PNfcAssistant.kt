/*
 * Presenter with no members, created by NfcAssistantActivity.newP.
 */
package ui.nfc.nfcAssistant

import com.android.puy.puymvpjava.mvp.BasePresenter

class PNfcAssistant : BasePresenter<VNfcAssistant>() {

}
