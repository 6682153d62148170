/*
 * Keeps one process-wide PaymentConfig, set through setPaymentConfig, and checks whether packages
 * are installed. printLog prints only when isDebug is true, but it always posts the prefixed text
 * toward onPayMsgCallback.
 */
package com.android.qy.payment.base

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Handler
import android.os.Looper

object PaymentTool {

    private var paymentConfig: PaymentConfig? = null

    /**
     * Returns true only if all three packages are installed, and stops at the first missing one.
     */
    fun checkGoogleInstall(context: Context): Boolean {
        var success = true
        val packages = arrayOf("com.google.android.gsf", "com.google.android.gms", "com.android.vending")
        for (pack in packages) {
            if (!checkPackInfo(context, pack)) {
                success = false
                break
            }
        }
        return success
    }

    /**
     * Returns false for a null name or for any exception thrown by getPackageInfo, such as a
     * package that is not installed.
     */
    fun checkPackInfo(context: Context, packName: String?): Boolean {
        var packageInfo: PackageInfo? = null
        if (packName != null) {
            try {
                packageInfo = context.packageManager.getPackageInfo(packName, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return if (packageInfo == null) false else true
    }

    fun getPaymentConfig(): PaymentConfig? {
        return paymentConfig
    }

    fun printLog(msg: String) {
        val str = "===PaymentUtil=====>${msg}"
        if (paymentConfig?.isDebug == true) {
            println(str)
        }
        // The config is read again when the posted task runs on the main thread, so a later
        // setPaymentConfig call decides which callback receives the text.
        Handler(Looper.getMainLooper()).post {
            PaymentTool.paymentConfig?.onPayMsgCallback?.onPayMsgPrint(str)
        }
        
    }

    fun setPaymentConfig(paymentConfig: PaymentConfig?) {
        PaymentTool.paymentConfig = paymentConfig
    }

}
