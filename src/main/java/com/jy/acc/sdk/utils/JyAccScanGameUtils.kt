/*
 * Matches package names against a prefix plus known channel suffixes, and starts game scans.
 * execScanGamesCore records the start time and wraps the caller's callback in a
 * MatchPackageLoader. It then either finishes at once on an empty local list or hands a
 * GameScanTask to checkContextOrThreadPool. Failures before the task runs are reported through the
 * same (code, message, list) callback with codes 4001 to 4003. The lazily created two-thread pool
 * and scanStartTime are instance state shared across these steps.
 */
package com.jy.acc.sdk.utils

import app.channel.ChannelSuffixList
import com.jy.acc.sdk.JYAccSDK
import com.jy.acc.sdk.bean.JyAccAllGameListBean
import com.jy.acc.sdk.bean.JyAccGameInfoBean
import unnamed.GameScanTask
import unnamed.MainThreadCallback
import unnamed.MatchPackageLoader
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.LazyThreadSafetyMode

class JyAccScanGameUtils {
    /**
     * Created on first need by checkContextOrThreadPool and only assigned while null, so once it
     * is shut down every later call gets code 4003.
     */
    internal var threadPool: ExecutorService? = null

    /**
     * Milliseconds since the epoch at the latest execScanGamesCore call; each scan overwrites it.
     */
    internal var scanStartTime = 0L

    companion object {
        // Matches a package name against a prefix, also accepting known channel suffixes and the Tencent prefix
        internal fun checkMatchPackageNameCore(
            utils: JyAccScanGameUtils,
            packageName: String?,
            pngNameMirrorsPrefix: String?
        ): Boolean {
            // Stays false for null or empty input, for no match and when an exception is caught.
            var isMatched = false
            try {
                if (packageName.isNullOrEmpty() || pngNameMirrorsPrefix.isNullOrEmpty()) {
                    return isMatched
                }
                // Both sides are lowercased with the default locale, so the comparison ignores
                // case, and an exact match needs no suffix.
                val lowercasePackageName = packageName.lowercase(Locale.getDefault())
                val lowercaseMirrorsPrefix = pngNameMirrorsPrefix.lowercase(Locale.getDefault())
                if (lowercasePackageName == lowercaseMirrorsPrefix) {
                    isMatched = true
                } else if (lowercasePackageName.contains(lowercaseMirrorsPrefix)) {
                    // This takes everything after the prefix. For example, "abc.def.ghi" with
                    // prefix "abc" gives ".def.ghi".
                    val suffixIndex = lowercasePackageName.indexOf(lowercaseMirrorsPrefix) + lowercaseMirrorsPrefix.length
                    val remainingSegment = lowercasePackageName.substring(suffixIndex)
                    // Besides a tail found in the channel list, the whole name may equal the
                    // Tencent prefix plus the prefix, or the prefix plus a store suffix; e.g.
                    // prefix "game" matches "com.tencent.tmgp.game" through the Tencent rule.
                    if (utils.extraPackageNames.contains(remainingSegment)
                        || lowercasePackageName == (utils.tencentPrefix + lowercaseMirrorsPrefix)
                        || lowercasePackageName == (lowercaseMirrorsPrefix + utils.nearmeSuffix)
                        || lowercasePackageName == (lowercaseMirrorsPrefix + utils.ppSuffix)
                    ) {
                        isMatched = true
                    }
                }
            } catch (throwable: Exception) {
                // Errors are only logged, and the caller sees false.
                val message = throwable.message ?: throwable.toString()
                AccLogger.instance.writeLog("JyAccScanGameUtils checkMatchPackageNameCore error:$message", false)
            }
            return isMatched
        }
        internal fun execScanGamesCore(
            utils: JyAccScanGameUtils,
            localList: List<Any?>?,
            scanAppsPktNamesList: List<Any?>,
            loadCallback: (Int, String, List<*>?) -> Unit
        ) {
            AccLogger.instance.writeLog("JyAccScanGameUtils execScanGamesCore enter", false)
            utils.scanStartTime = System.currentTimeMillis()
            val matchPackageLoader = MatchPackageLoader(utils, loadCallback)
            AccLogger.instance.writeLog("JyAccScanGameUtils checkMatchPackageName enter", false)
            // A null or empty local list skips the pool checks and completes the loader with null.
            if (localList.isNullOrEmpty()) {
                AccLogger.instance.writeLog("JyAccScanGameUtils checkMatchPackageName empty", false)
                matchPackageLoader.invoke(null)
                return
            }
            // filterIsInstance drops nulls and elements of other types from both lists before the
            // task is built, and the task runs only if the pool checks pass.
            utils.checkContextOrThreadPool(loadCallback, GameScanTask(utils, scanAppsPktNamesList.filterIsInstance<JyAccAllGameListBean.GamePackage>(), localList.filterIsInstance<JyAccGameInfoBean>(), matchPackageLoader))
        }
        /**
         * Runs action only when the SDK singleton, read under its companion lock, has an
         * application; otherwise it reports 4001 and skips the action.
         */
        internal fun checkAppContext(callbackFun: (Int, String, List<*>?) -> Unit, action: () -> Unit) {
            val sdk: JYAccSDK? = synchronized(JYAccSDK.Companion) {
                JYAccSDK.instance
            }
            val app = sdk?.application

            if (app == null) {
                callbackFun.invoke(
                    4001, "checkContextOrThreadPool App Null",
                    null
                )
            } else {
                action.invoke()
            }
        }
        internal fun checkAppContextThen(
            utils: JyAccScanGameUtils,
            resultCode: Int,
            appInfoStr: String?,
            resultData: ArrayList<*>?,
            callbackFun: (Int, String, List<*>?) -> Unit,
        ) {
            // A null appInfoStr is passed on as an empty string, and the result is delivered only
            // after the application check passes.
            checkAppContext(
                callbackFun,
                MainThreadCallback(
                    callbackFun,
                    resultCode,
                    appInfoStr ?: "",
                    resultData
                )
            )
        }
        /**
         * SYNCHRONIZED lazy init keeps it to one instance even when several threads first read
         * instance at the same time.
         */
        private val lazyInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            JyAccScanGameUtils()
        }

        /** The shared scanner. */
        @JvmStatic
        val instance: JyAccScanGameUtils
            get() = lazyInstance
    }

    /**
     * checkAppContextThen of the companion for this instance.
     */
    internal fun checkAppContextThen(resultCode: Int, appInfoStr: String?, resultData: ArrayList<*>?, callbackFun: (Int, String, List<*>?) -> Unit) =
        checkAppContextThen(this, resultCode, appInfoStr, resultData, callbackFun)

    /**
     * Does not submit action to the pool; it only makes sure a usable pool exists and then invokes
     * action on the calling thread.
     */
    internal fun checkContextOrThreadPool(
        callbackFun: (Int, String, List<*>?) -> Unit,
        action: () -> Any?
    ) {
        if (threadPool == null) {
            // Two fixed threads, created on the first call that finds no pool.
            threadPool = Executors.newFixedThreadPool(2)
        }
        if (threadPool == null) {
            callbackFun.invoke(
                4002, "checkContextOrThreadPool Init Pool Failure",
                null
            )
            return
        }
        // A shut-down pool is not recreated, so callers keep getting 4003 while threadPool still
        // holds it.
        if (threadPool!!.isShutdown) {
            callbackFun.invoke(
                4003, "checkContextOrThreadPool Init Pool Error",
                null
            )
            return
        }
        action.invoke()
    }

    val excludedPackages = mutableListOf(
        "com.qeeyou.app.accelerator",
        "mobi.htjsq.accelerator",
        "com.qulian.apps.android.gi"
    )
    private val extraPackageNames = ChannelSuffixList()
    private val tencentPrefix = "com.tencent.tmgp."
    private val nearmeSuffix = ".nearme.gamecenter"
    private val ppSuffix = ".all.pp"
    /**
     * Must stay declared after nearmeSuffix, ppSuffix and extraPackageNames, because it reads them
     * during construction and would see null if moved above them; the two store suffixes come
     * first, then the channel list.
     */
    private val suffixes = arrayListOf(nearmeSuffix, ppSuffix).apply {
        addAll(extraPackageNames)
    }

    /** Every channel suffix a package name may carry (the store suffixes and the channel list). */
    val allChannelPkgSuffix: List<String>
        get() = suffixes
}
