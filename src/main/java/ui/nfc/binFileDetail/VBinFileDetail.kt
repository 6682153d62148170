/*
 * View contract for the file detail screen, adding nothing beyond IView typed to its presenter.
 */
package ui.nfc.binFileDetail

import com.android.puy.puymvpjava.mvp.IView

interface VBinFileDetail : IView<PBinFileDetail> {
}
