package models

/**
 * Posted on RxBus when the app goes to the background (isBackground = true) or comes back to the
 * foreground (isBackground = false).
 */
data class InBackgroundEvent(val isBackground: Boolean)
