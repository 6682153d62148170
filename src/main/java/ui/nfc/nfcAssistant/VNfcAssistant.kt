/*
 * View contract with no members, implemented by NfcAssistantActivity.
 */
package ui.nfc.nfcAssistant

import com.android.puy.puymvpjava.mvp.BaseView

interface VNfcAssistant : BaseView<PNfcAssistant> {

}
