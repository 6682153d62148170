/*
 * View contract tying this screen to PSelectCollection for the MVP base classes.
 */
package ui.nfc.selectCollection

import com.android.puy.puymvpjava.mvp.IView

interface VSelectCollection:IView<PSelectCollection>
