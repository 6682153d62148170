/*
 * View contract tying FileManagerActivity to PFileManager; it adds nothing beyond MvpView.
 */
package ui.nfc.fileManager

import com.android.puy.puymvpjava.mvp.MvpView

interface VFileManager: MvpView<PFileManager>
