/*
 * Puts url and showProgressBar into a new arguments Bundle, replacing any earlier arguments, for
 * initViews to read, and returns the fragment for chaining.
 */
@file:JvmName("WebFragmentKt")

package ui.fragments.web

import android.os.Bundle
import utils.AppUtils

fun WebFragment.setUrl(url: String, showProgressBar: Boolean = false): WebFragment {
    AppUtils.logLongMessage("====Jordan==========>setUrl:$url");
    arguments = Bundle().apply {
        putSerializable("url", url)
        putBoolean("showProgressBar", showProgressBar)
    }
    return this;
}
