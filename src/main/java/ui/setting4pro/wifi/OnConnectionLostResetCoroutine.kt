/*
 * Restores the fragment's button label and re-enables it; callers run this on Main.
 */
package ui.setting4pro.wifi

class OnConnectionLostResetCoroutine(private val fragment: PWifiSignal4proFragment) {
    fun run() {
        fragment.v.setButtonText("优化信道")
        fragment.v.setButtonEnable(true)
    }
}
