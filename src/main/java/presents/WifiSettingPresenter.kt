package presents

/**
 * The Wi-Fi settings screen's presenter is PSettingWifi; this is the name its screen and view use.
 */
typealias WifiSettingPresenter = PSettingWifi
