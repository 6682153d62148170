package com.jy.acc.sdk.utils

/**
 * The SDK's log manager: the callers' name for [AccLogger], which writes each line (split, masked,
 * level-checked) to the log queue, the console in debug builds and the registered log listener.
 */
typealias AccLogManager = AccLogger
