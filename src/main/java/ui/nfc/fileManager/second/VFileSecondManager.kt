/*
 * View contract pairing this screen with PFileSecondManager; it declares no methods.
 */
package ui.nfc.fileManager.second

import com.android.puy.puymvpjava.mvp.IView

interface VFileSecondManager : IView<PFileSecondManager> {
}
