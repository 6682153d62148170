package widget

/**
 * Equality covers both fields, so toggling select changes equals() and hashCode().
 */
data class HideNetworkWifiModel(var name: String, var select: Boolean) {
    // The popup reads the name as nameText.
    val nameText: String get() = name
}
