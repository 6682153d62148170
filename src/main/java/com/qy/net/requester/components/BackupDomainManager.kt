/*
 * Keeps lists of backup URLs for each main domain and moves failed web page loads and API requests
 * onto them. initBackupDomains fetches a JSON config from the configured servers, one after
 * another or all at once, and may cache it in preferences. parseBackupDomainJson then fills one
 * map from main domain to key and one from key to URL list. Failures are tracked in two concurrent
 * maps keyed by encoded URL path: the failed scheme-plus-host and the current index into that
 * host's list. handleWebLoadError advances the index, lookups read it, and clearBackupDomain or
 * reset drop it.
 */
package com.qy.net.requester.components

import android.app.Application
import com.qy.net.requester.QyNetRequester
import com.qy.net.requester.bean.QyNetSaasConfigBean
import com.qy.net.requester.bean.QyNetTimeoutConfig
import com.qy.net.requester.listener.OnQyNetBackupDomainDataToListParser
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import com.qy.net.requester.tools.QyNetUtilsTool
import functions.NoArgFunction
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/**
 * All lookups depend on the maps being filled first, either by the network config or by
 * setBackupDomainData. Until then, every lookup returns null or false.
 */
internal class BackupDomainManager {

    //======================备用域名数据==================
    // 存储备用域名服务器地址
    private var backupDomainList: ArrayList<String>? = null

    // 用于存储域名和对应标识，存入泛型分别是：域名地址和对应标识
    private var domainKeyMap: HashMap<String, String>? = null
    /**
     * When this is set, it replaces the built-in JSON parsing completely. It receives the raw
     * string and the two live maps to fill.
     */
    private var dataParser: OnQyNetBackupDomainDataToListParser? = null

    // 备用域名配置缓存
    private val cacheKey = "KeyBackupDomainConfigJson"

    /**
     * 全局启用的备用域名
     */
    private var unifiedSwitchApiBackupDomain: Boolean? = true
    /**
     * When true, a successful request does not clear its path's retry state. Later requests on
     * that path keep going to the backup domain.
     */
    private var reuseLastOkBackupDomain: Boolean? = true

    /**
     * 标识备用域名数据，key:主域名标识；value:备用域名集合；
     */
    private var backupUrlsByKey = HashMap<String, ArrayList<String>>()

    //======================替换重试域名记录==================
    // 记录当前可使用的重试备用域名，key:请求路径；value:当前使用的备用域名下标
    private val retryIndexes = ConcurrentHashMap<String, Int>()

    // 记录接口对应的域名，key:请求路径；value:接口地址http://主机名字
    private val failedHostByPath = ConcurrentHashMap<String, String>()

    /**
     * Shared by the serial and parallel success paths. It reports success, updates or clears the
     * cache, parses the JSON, and then runs the final callback in that order. The parse reads the
     * cache back, so the write has to happen before it.
     */
    private fun onBackupDomainResponse(
        onceResultCallback: ((String?, Int) -> Unit)?,
        isParallel: Boolean,
        isUseCacheJson: Boolean?,
        application: Application,
        selfBackupDomainManager: BackupDomainManager,
        index: Int,
        resStr: String,
        callback: NoArgFunction<Unit>?,
    ) {
        // A null body marks success. The second argument is whatever the caller passes as index,
        // and both callers pass the HTTP status code.
        onceResultCallback?.invoke(null, index)

        QyNetUtilsTool.getInstance()
            .log("====initForBackupDomainData====请求成功(isParallel:$isParallel)===>response($index):${resStr}")
        // 如果响应结果的数据为空，删除缓存
        if (resStr.isBlank()) {
            // A blank response deletes the stored config. With caching on, the parse below then
            // reads the preference after it has been removed.
            if (isUseCacheJson!!) {
                QyNetUtilsTool.getInstance().removePreferences(
                    application,
                    selfBackupDomainManager.getCacheKey()
                )
            }
            QyNetUtilsTool.getInstance()
                .log("====initForBackupDomainData====删除缓存(isParallel:$isParallel)")
        } else {
            // The cache is written before parsing because, with caching on, the parse reads the
            // stored string rather than resStr.
            if (isUseCacheJson!!) {
                QyNetUtilsTool.getInstance().putPreferenceString(
                    application,
                    selfBackupDomainManager.getCacheKey(),
                    resStr
                )
            }
            QyNetUtilsTool.getInstance()
                .log("====initForBackupDomainData====更新缓存(isParallel:$isParallel)")
        }
        // 根据缓存配置情况解析备用域名数据
        selfBackupDomainManager.parseBackupDomainJson(
            if (isUseCacheJson) selfBackupDomainManager.getCachedBackupJson()
            else resStr
        )

        // 在主线程执行
        selfBackupDomainManager.runCallbackOnMainThread(callback)
    }

    /**
     * Each backup-config response may carry a refreshed SaaS token. This runs for both successful
     * and failed responses.
     */
    private fun updateSaasTokenFromResponse(
        selfSaasConfig: QyNetSaasConfigBean?,
        responseHeaders: Map<String, List<String>>?,
    ) {
        val saasConfig = selfSaasConfig ?: QyNetRequester.getInstance().initConfig.commonSaasConfig
        // The key is lowercased, so the header lookup only matches if the response header map uses
        // lowercase names.
        val responseTokenKey =
            saasConfig?.tokenResKey?.lowercase(Locale.ROOT)
        if (!responseTokenKey.isNullOrBlank() && responseHeaders?.containsKey(responseTokenKey) == true) {
            // Only the first value of the header is saved. An empty list is ignored.
            responseHeaders[responseTokenKey]?.takeIf { it.isNotEmpty() }
                ?.firstOrNull()?.let { newToken ->
                    saasConfig?.let {
                        QyNetRequester.getInstance().qyNetSaasManager
                            .saveSaasToken(it.appIdVal, it.productLineVal, newToken)
                    }
                }
        }
    }

    /**
     * Accepts two JSON shapes. The first is a "domain_list" array of objects with domain_key,
     * main_url and backup_urls. The second has top-level keys, each mapping to an object with a
     * "domains" array. Any exception is logged and swallowed, so entries already stored stay in
     * place.
     */
    private fun parseBackupDomainJson(jsonStr: String?) {
        try {
            val currentDataParser = dataParser
            if (currentDataParser != null) {
                currentDataParser.onExecBackupDomainDataToList(
                    jsonStr,
                    domainKeyMap,
                    backupUrlsByKey
                )
            } else {
                // The built-in parser is used only when no custom dataParser is set.
                val responseObj = QyNetUtilsTool.getInstance().toJsonObject(jsonStr)

                if (responseObj != null) {
                    val domainList = responseObj.optJSONArray("domain_list")
                    // An empty or missing "domain_list" falls through to the keyed-object shape.
                    if (domainList != null && domainList.length() > 0) {
                        for (index in 0 until domainList.length()) {
                            val domainItem = domainList.optJSONObject(index) ?: continue

                            val domainKey = domainItem.optString("domain_key")
                            // The main URL goes in first, so index 0 of this list is the main URL
                            // itself. For example, main A with backups [B, A, C] gives the list
                            // [A, B, C]; the second A is dropped as a duplicate.
                            val currentBackUpUrls = ArrayList<String>()

                            // 添加主域名（如果校验通过）
                            val mainUrl = domainItem.optString("main_url")
                            if (!mainUrl.isNullOrBlank() && !currentBackUpUrls.contains(mainUrl)) {
                                currentBackUpUrls.add(mainUrl)
                            }

                            // 添加备用域名
                            val backupUrls = domainItem.optJSONArray("backup_urls")
                            if (backupUrls != null) {
                                for (backupIndex in 0 until backupUrls.length()) {
                                    val backupUrl = backupUrls.optString(backupIndex) ?: continue
                                    if (!currentBackUpUrls.contains(backupUrl)) {
                                        currentBackUpUrls.add(backupUrl)
                                    }
                                }
                            }

                            // 保存到备用域名映射表
                            if (!domainKey.isNullOrBlank()) {
                                // This entry maps main_url to its key so that a failing host can
                                // later be resolved. It is skipped when domainKeyMap is null.
                                if (!mainUrl.isNullOrBlank()) {
                                    domainKeyMap?.put(mainUrl, domainKey)
                                }
                                // In this shape, the list for a key is replaced outright. An item
                                // with a blank domain_key is parsed but not stored.
                                backupUrlsByKey[domainKey] = currentBackUpUrls
                            }
                        }
                    } else {
                        // Each top-level key is used directly as the backup key. This shape never
                        // touches domainKeyMap, which must already hold the host-to-key entries.
                        responseObj.keys().forEach { key ->
                            if (key.isNullOrEmpty()) {
                                return@forEach
                            }

                            val domainObj = responseObj.optJSONObject(key) ?: return@forEach
                            if (!domainObj.has("domains")) {
                                return@forEach
                            }

                            val domainArray = domainObj.optJSONArray("domains")
                            if (domainArray == null || domainArray.length() <= 0) {
                                return@forEach
                            }

                            // Unlike the domain_list shape, this one merges into any existing list
                            // for the key instead of replacing it.
                            val currentBackUpUrls = backupUrlsByKey[key] ?: ArrayList<String>()
                            for (backUpIndex in 0 until domainArray.length()) {
                                // An element that is not a string makes this cast throw. The outer
                                // catch logs it and ends the parse early.
                                val backUpUrl = domainArray[backUpIndex] as String?
                                if (backUpUrl != null && !currentBackUpUrls.contains(backUpUrl)) {
                                    currentBackUpUrls.add(backUpUrl)
                                }
                            }
                            backupUrlsByKey[key] = currentBackUpUrls
                        }
                    }
                }
            }

            QyNetUtilsTool.getInstance()
                .log(
                    "====initForBackupDomainData====解析备用域名数据详情==>backUpKeyCorrespondBackUpUrlMap:$backupUrlsByKey",
                    true
                )
            QyNetUtilsTool.getInstance()
                .log("====initForBackupDomainData====解析备用域名数据使用==>jsonStr:${jsonStr != null}==>backUpKeyCorrespondBackUpUrlMapSize:${backupUrlsByKey.size}")
        } catch (e: Exception) {
            QyNetUtilsTool.getInstance()
                .log("====initForBackupDomainData====解析备用域名数据报错==>Exception:${e.message}")
        }
    }

    /**
     * 在主线程执行
     * 当前页面已经finish或者销毁时直接在当前线程回调
     */
    private fun runCallbackOnMainThread(callback: NoArgFunction<Unit>?) {
        // An activity that is finishing or destroyed is skipped. In that case the callback runs on
        // the calling thread, which may be a network thread.
        val currActivity = QyNetRequester.getInstance().curActivity
        if (currActivity != null && !currActivity.isFinishing && !currActivity.isDestroyed) {
            currActivity.runOnUiThread {
                invokeCallback(callback)
            }
        } else {
            callback?.invoke()
        }
    }

    private fun invokeCallback(callback: NoArgFunction<Unit>?) {
        callback?.invoke()
    }

    /**
     * Loads the backup config. Parallel mode requests every server at once and keeps the first
     * success. Serial mode tries servers in list order, moving on after each failure. In both
     * modes the callback runs once at the end, except in the early return when application is
     * null.
     */
    private fun executeBackupRequest(
        requestBackUpUrlAddress: String?,
        selfUserAgent: String?,
        selfHeaderMap: HashMap<String, String>?,
        selfSaasConfig: QyNetSaasConfigBean?,
        isUseCacheJson: Boolean?,
        curDomainIndex: Int?,
        onceResultCallback: ((String?, Int) -> Unit)?,
        isParallel: Boolean,
        callback: NoArgFunction<Unit>?,
        selfTimeoutConfig: QyNetTimeoutConfig?,
    ) {
        // If the context is not ready, no request is made, but the callback still runs so callers
        // are not left waiting.
        if (!QyNetRequester.getInstance().checkApplicationContextIsInit()) {
            runCallbackOnMainThread(callback)
            return
        }

        // 未设置指定备用域名服务器和备用域名访问路径的话就不进行备援功能
        if (backupDomainList.isNullOrEmpty() || requestBackUpUrlAddress.isNullOrEmpty()) {
            QyNetUtilsTool.getInstance()
                .log("=======QyNetRequester=====initForBackupDomainData: To use domain name backup, please set up requestBackUpServerAddressAry and requestBackUpUrlAddress first!")
            // Debug builds throw here to surface missing configuration. Release builds log it and
            // continue by calling the callback.
            if (QyNetRequester.getInstance().initConfig.isDebug) {
                throw IllegalArgumentException("=======QyNetRequester=====initForBackupDomainData: To use domain name backup, please set up requestBackUpServerAddressAry and requestBackUpUrlAddress first!")
            }
            runCallbackOnMainThread(callback)
            return
        }

        // A null application returns without running the callback.
        val application = QyNetRequester.getInstance().application ?: return
        if (isParallel) {
            // These atomics coordinate callbacks that may arrive on different threads.
            // requestCompleted makes sure only one outcome is reported, and remainingCount counts
            // down the failures.
            val requestCompleted = AtomicBoolean(false)
            val remainingCount = AtomicInteger(backupDomainList!!.size)
            val lastFailureBody = AtomicReference<String?>(null)
            // Starts at -1024 and is overwritten by every failure, so the reported code comes from
            // whichever failure was recorded last.
            val lastFailureHeaderCode = AtomicInteger(-1024)

            // The list is iterated over a copy, so a reset or re-init during the loop does not
            // affect which URLs are requested.
            backupDomainList!!.toList().forEachIndexed { domainIndex, curDomain ->
                QyNetUtilsTool.getInstance().doGet(
                    curDomain + requestBackUpUrlAddress,
                    selfUserAgent,
                    buildHeaders(selfHeaderMap, selfSaasConfig),
                    selfTimeoutConfig
                ) { isSuccess: Boolean, headerStatusCode: Int, responseHeaders: Map<String, List<String>>?, resStr: String ->
                    if (requestCompleted.get()) {
                        // Once a winner exists, any later response is ignored and does not
                        // decrement the count.
                        return@doGet
                    }

                    updateSaasTokenFromResponse(selfSaasConfig, responseHeaders)
                    if (isSuccess) {
                        // If two successes race, the compare-and-set lets only the first one parse
                        // and call back. The other is just logged.
                        if (requestCompleted.compareAndSet(false, true)) {
                            QyNetUtilsTool.getInstance()
                                .log("====initForBackupDomainData====并行请求命中==>curDomainIndex:${domainIndex}")
                            onBackupDomainResponse(
                                onceResultCallback,
                                isParallel,
                                isUseCacheJson,
                                application,
                                this,
                                headerStatusCode,
                                resStr,
                                callback
                            )
                        } else {
                            QyNetUtilsTool.getInstance()
                                .log("====initForBackupDomainData====并行请求忽略==>curDomainIndex:${domainIndex}")
                        }
                    } else {
                        // 请求出错
                        lastFailureBody.set(resStr)
                        // Example with 3 servers where two fail and then one succeeds: the count
                        // goes 3 to 2 to 1, and the success wins. If all three fail, the third
                        // failure brings the count to 0 and reports.
                        lastFailureHeaderCode.set(headerStatusCode)
                        QyNetUtilsTool.getInstance()
                            .log("====initForBackupDomainData====并行请求报错==>curDomainIndex:${domainIndex}")
                        // 判断所有备用域名是否都已请求完成
                        if (remainingCount.decrementAndGet() <= 0 && requestCompleted.compareAndSet(
                                false,
                                true
                            )
                        ) {
                            // In parallel mode the all-failed result is reported once, with the
                            // last failure's body and code.
                            onceResultCallback?.invoke(
                                lastFailureBody.get(),
                                lastFailureHeaderCode.get()
                            )
                            QyNetUtilsTool.getInstance()
                                .log("====initForBackupDomainData====并行请求全部失败===>Size:${backupDomainList!!.size}")
                            // When every server fails, the cached JSON is used if caching is on.
                            // Otherwise null is parsed.
                            parseBackupDomainJson(
                                if (isUseCacheJson!!) getCachedBackupJson()
                                else null
                            )
                            runCallbackOnMainThread(callback)
                        }
                    }
                }
            }
        } else {
            // A null index throws here. initBackupDomains always passes 0, and the recursion
            // passes the previous index plus 1.
            var curDomainIndex = curDomainIndex!!
            // 保证循环开始不越界，初始化获取数据请求用0，请求失败的话就是后面的 +1 操作累加后循环使用
            if (curDomainIndex < 0) {
                curDomainIndex = 0
            }

            // 如果正在切换备用域名地址的下标超过域名数组个数的话就直接处理当前的数据
            if (curDomainIndex >= backupDomainList!!.size) {
                // This is where serial mode ends after every server has failed. It falls back to
                // the cache just as the parallel all-failed path does.
                QyNetUtilsTool.getInstance()
                    .log("====initForBackupDomainData====串行循环到最后===>curDomainIndex:${curDomainIndex}====>Size:${backupDomainList!!.size}")
                parseBackupDomainJson(
                    if (isUseCacheJson!!) getCachedBackupJson()
                    else null
                )
                runCallbackOnMainThread(callback)
                return
            }
            // Built once here and passed to the next attempt as its base headers. The SaaS entries
            // are rebuilt on top of it, so a token refreshed by this response replaces the old
            // one.
            val requestHeaders = buildHeaders(selfHeaderMap, selfSaasConfig)
            QyNetUtilsTool.getInstance().doGet(
                backupDomainList!![curDomainIndex] + requestBackUpUrlAddress,
                selfUserAgent,
                requestHeaders,
                selfTimeoutConfig
            ) { isSuccess: Boolean, headerStatusCode: Int, responseHeaders: Map<String, List<String>>?, resStr: String ->
                updateSaasTokenFromResponse(selfSaasConfig, responseHeaders)
                if (isSuccess) {
                    // 请求成功
                    QyNetUtilsTool.getInstance()
                        .log("====initForBackupDomainData====串行请求命中==>curDomainIndex:${curDomainIndex}")
                    onBackupDomainResponse(
                        onceResultCallback,
                        isParallel,
                        isUseCacheJson,
                        application,
                        this,
                        headerStatusCode,
                        resStr,
                        callback
                    )
                } else {
                    // 请求出错
                    onceResultCallback?.invoke(resStr, headerStatusCode)

                    // Unlike parallel mode, every serial failure is reported to
                    // onceResultCallback. For example, with 3 servers where two fail and one
                    // succeeds, the callback fires three times.
                    QyNetUtilsTool.getInstance()
                        .log("====initForBackupDomainData====串行请求报错==>curDomainIndex:${curDomainIndex}")
                    // 直接把当前下标加 1 作为新一次循环的下标进行处理
                    executeBackupRequest(
                        requestBackUpUrlAddress,
                        selfUserAgent,
                        requestHeaders,
                        selfSaasConfig,
                        isUseCacheJson,
                        ++curDomainIndex,
                        onceResultCallback,
                        false,
                        callback,
                        selfTimeoutConfig
                    )
                }
            }
        }
    }

    /**
     * Caller headers are copied first, then SaaS app id, product line and token are added. The
     * SaaS values overwrite any caller entry with the same key. The caller's map is not modified.
     */
    private fun buildHeaders(
        selfHeaderMap: HashMap<String, String>?,
        selfSaasConfig: QyNetSaasConfigBean?,
    ): HashMap<String, String> {
        val selfMap = HashMap<String, String>()

        if (selfHeaderMap?.isNotEmpty() == true) {
            selfMap.putAll(selfHeaderMap)
        }

        // 设置请求头
        val saasConfig = selfSaasConfig ?: QyNetRequester.getInstance().initConfig.commonSaasConfig
        // The explicit config takes priority. The shared common SaaS config is used only when none
        // is passed.
        if (saasConfig != null) {
            if (!saasConfig.appIdKey.isNullOrBlank() && !saasConfig.appIdVal.isNullOrBlank()) {
                selfMap[saasConfig.appIdKey!!] = saasConfig.appIdVal!!
            }
            if (!saasConfig.productLineKey.isNullOrBlank() && !saasConfig.productLineVal.isNullOrBlank()) {
                selfMap[saasConfig.productLineKey!!] = saasConfig.productLineVal!!
            }
            // The token is looked up by app id and product line. A blank token, or a blank
            // tokenReqKey, adds no header.
            QyNetRequester.getInstance().qyNetSaasManager
                .getSaasToken(saasConfig.appIdVal, saasConfig.productLineVal)
                ?.takeIf { it.isNotBlank() }
                ?.let { token ->
                    if (!saasConfig.tokenReqKey.isNullOrBlank()) {
                        selfMap[saasConfig.tokenReqKey!!] = token
                    }
                }
        }
        return selfMap
    }

    /**
     * @brief 判断是否有对应的备用域名列表
     */
    fun hasBackupDomainMappings(): Boolean =
        (domainKeyMap?.isNotEmpty() == true) && backupUrlsByKey.isNotEmpty()

    /**
     * 获取接口请求对应的备用域名，开启统一切换时同域名的其他接口沿用已切换的下标
     */
    fun getBackupHttpUrl(reqHostName: String?, encodedPath: String?): HttpUrl? {
        // The host is expected as scheme plus host, the same form as the keys of domainKeyMap.
        // Blank input returns null.
        if (!reqHostName.isNullOrBlank() && !encodedPath.isNullOrBlank()) {
            // With unified switching on, a path failing for the first time borrows the index of
            // any other path already switched on the same host. This keeps all APIs of one domain
            // on the same backup.
            if (true == unifiedSwitchApiBackupDomain && failedHostByPath.isNotEmpty() && !retryIndexes.containsKey(encodedPath)) {
                val failedHostByPathKeys = failedHostByPath.keys
                for (key in failedHostByPathKeys) {
                    if (failedHostByPath[key] == reqHostName) {
                        val index = retryIndexes[key]
                        if (index != null) {
                            // The borrowed index and host are stored under this path too, so later
                            // calls and clearBackupDomain treat it as its own entry.
                            retryIndexes[encodedPath] = index
                            failedHostByPath[encodedPath] = reqHostName
                            break
                        }
                    }
                }
            }
            if (retryIndexes.containsKey(encodedPath)) {
                return buildBackupUrl(reqHostName, encodedPath)
            }
        }
        return null
    }

    /**
     * Resolves host to key to list, then picks the entry at the path's current index. A missing
     * index, an out-of-range index, or an unparsable URL each throw and are turned into null by
     * the catch.
     */
    fun buildBackupUrl(errHostName: String, errUrlPath: String): HttpUrl? {
        return try {
            val curDomainIndex = retryIndexes[errUrlPath]!!
            val currentDomainKey = domainKeyMap?.get(errHostName)
            val backupDomainUrlList = currentDomainKey?.let { backupUrlsByKey[it] }
            if (!backupDomainUrlList.isNullOrEmpty()) {
                val backupDomain = backupDomainUrlList[curDomainIndex]
                backupDomain.toHttpUrl()
            } else {
                null
            }
        } catch (e: Exception) {
            QyNetUtilsTool.getInstance().log("==========获取备用域名异常=====>${e.message}")
            null
        }
    }

    /**
     * 判断是否有指定下标位置的域名地址
     */
    fun hasBackupUrlAt(errHostName: String?, replaceIndex: Int): Boolean {
        // For example, a host whose list has 3 entries returns true for index 2 and false for
        // index 3. An unknown host returns false.
        val currentDomainKey = errHostName?.let { domainKeyMap?.get(it) }
        val backupUrls = currentDomainKey?.let { backupUrlsByKey[it] }
        return !backupUrls.isNullOrEmpty() && backupUrls.size > replaceIndex
    }

    /**
     * Rewrites a URL onto its path's current backup without advancing the index. Returns null for
     * blank input and the input unchanged when no backup applies. Unlike getBackupHttpUrl, it
     * borrows another path's index whenever the host matches, regardless of the unified-switch
     * flag.
     */
    fun getRetryUrl(loadUrlStr: String?): String? {
        var retryLoadUrl = loadUrlStr
        if (!loadUrlStr.isNullOrBlank()) {
            val uri = QyNetUtilsTool.getInstance().parseUri(loadUrlStr)
            //获取当前触发错误的接口的接口路径
            val errUrlPath = uri?.encodedPath
            if (!errUrlPath.isNullOrBlank()) {
                // 当前网络请求链接
                val errHostName = "${uri.scheme}://${uri.host}"
                if (failedHostByPath.isNotEmpty() && !retryIndexes.containsKey(errUrlPath)) {
                    val failedHostByPathKeys = failedHostByPath.keys
                    for (key in failedHostByPathKeys) {
                        val value = failedHostByPath[key]
                        if (value == errHostName) {
                            // A matching entry with no index is skipped by the continue, and the
                            // search goes on to the next key.
                            retryIndexes[errUrlPath] = retryIndexes[key] ?: continue
                            failedHostByPath[errUrlPath] = errHostName
                            break
                        }
                    }
                }

                retryLoadUrl = failedHostByPath[errUrlPath]?.takeIf { it.isNotBlank() }?.let {
                    buildBackupUrl(it, errUrlPath)?.toString()
                }?.takeIf { it.isNotBlank() }?.let {
                    val query = uri.query ?: ""
                    // The backup URL usually ends with a slash when only a host is given. That
                    // slash is dropped so it does not double up with the path's leading slash.
                    val backupUrl = "${it.dropLast(if (it.endsWith("/")) 1 else 0)}${errUrlPath}"
                        .replace("///", "//")
                    val finalUrl = "$backupUrl${
                        if (query.isNotBlank()) {
                            val separator = if (backupUrl.contains("?")) "&" else "?"
                            "$separator$query"
                        } else {
                            ""
                        }
                    }"
                    // finalUrl always contains the non-blank path, so this expression yields
                    // finalUrl and logs it.
                    retryLoadUrl.takeIf { finalUrl.isBlank() } ?: finalUrl
                        .also {
                            QyNetUtilsTool.getInstance()
                                .log("=============>需要替换加载的网页域名重试链接:$it")
                        }
                } ?: retryLoadUrl
            }
            return retryLoadUrl
        }
        return null
    }

    /**
     * Removing both entries returns the path to its original domain on the next request. Failures
     * always clear. Successes clear only when reuse is off.
     */
    fun clearBackupDomain(errUrlPath: String?, isReqSuccess: Boolean) {
        try {
            if (!errUrlPath.isNullOrBlank()) {
                // 如果是请求成功销毁数据且开启了备用域名重用机制则不执行数据删除操作
                if (!isReqSuccess || true != reuseLastOkBackupDomain) {
                    retryIndexes.remove(errUrlPath)
                    failedHostByPath.remove(errUrlPath)
                } else {
                    QyNetUtilsTool.getInstance().log("==========清除备用域名=====>skip", true)
                }
            }
        } catch (e: Exception) {
            QyNetUtilsTool.getInstance().log("==========清除备用域名异常=====>${e.message}")
        }
    }

    /**
     * Clears domain data and retry state. The custom dataParser and the two switch flags are left
     * unchanged.
     */
    fun reset() {
        backupDomainList = null
        domainKeyMap = null
        backupUrlsByKey.clear()
        retryIndexes.clear()
        failedHostByPath.clear()
    }

    /**
     * 初始化备用域名数据
     *
     * @param requestBackUpServerAddressAry 指定备用域名服务器地址（串行请求时按照数组的顺序依次取值）
     * @param requestBackUpUrlAddress       指定备用域名访问路径（必须携带相对路径和参数），拼接在备用域名服务器地址后面
     * @param domainCorrespondBackUpKeyMap  域名和对应备用域名标识的数据
     * @param isReuseLastOkBackupDomain     备用域名重用机制，打开后http请求在成功销毁数据时不会删除对应的备用域名数据
     * @param isUnifiedSwitchApiBackupDomain 统一API请求地址切换机制
     * @param selfUserAgent                 自定义 UserAgent，可为空
     */
    fun initBackupDomains(
        requestBackUpServerAddressAry: ArrayList<String>?,
        requestBackUpUrlAddress: String?,
        domainCorrespondBackUpKeyMap: HashMap<String, String>?,
        isReuseLastOkBackupDomain: Boolean? = true,
        isUnifiedSwitchApiBackupDomain: Boolean? = true,
        selfUserAgent: String? = null,
        selfHeaderMap: HashMap<String, String>? = null,
        selfSaasConfig: QyNetSaasConfigBean? = null,
        isUseCacheJson: Boolean? = true,
        isParallel: Boolean? = false,
        onceResultCallback: ((String?, Int) -> Unit)? = null,
        selfTimeoutConfig: QyNetTimeoutConfig? = null,
        callback: NoArgFunction<Unit>? = null,
    ) {
        // The server list and host map are replaced before the request starts. A null host map
        // becomes an empty one, so the domain_list parser can add to it.
        backupDomainList = requestBackUpServerAddressAry
        domainKeyMap = domainCorrespondBackUpKeyMap ?: hashMapOf()
        reuseLastOkBackupDomain = isReuseLastOkBackupDomain
        unifiedSwitchApiBackupDomain = isUnifiedSwitchApiBackupDomain
        QyNetUtilsTool.getInstance()
            .log("====initForBackupDomainData====启用设置备用域名数据==>isReuseLastOkBackupDomain:${reuseLastOkBackupDomain}==>isUnifiedSwitchApiBackupDomain:${isUnifiedSwitchApiBackupDomain}==>isParallel:${isParallel}")

        // Always starts the serial walk at index 0. A null isParallel counts as serial.
        executeBackupRequest(
            requestBackUpUrlAddress,
            selfUserAgent,
            selfHeaderMap,
            selfSaasConfig,
            isUseCacheJson,
            0,
            onceResultCallback,
            true == isParallel,
            callback,
            selfTimeoutConfig
        )
    }

    /**
     * 设置备用域名数据
     */
    fun setBackupDomainData(
        domainCorrespondBackUpKeyMap: HashMap<String, String>?,
        backUpKeyCorrespondBackUpUrlMap: HashMap<String, ArrayList<String>>,
        isReuseLastOkBackupDomain: Boolean? = true,
        isUnifiedSwitchApiBackupDomain: Boolean? = true,
        callback: NoArgFunction<Unit>? = null,
    ) {
        // Sets data directly with no network request or caching. The passed maps are stored by
        // reference, and the callback runs synchronously on the calling thread.
        domainKeyMap = domainCorrespondBackUpKeyMap
        backupUrlsByKey = backUpKeyCorrespondBackUpUrlMap
        reuseLastOkBackupDomain = isReuseLastOkBackupDomain
        unifiedSwitchApiBackupDomain = isUnifiedSwitchApiBackupDomain
        QyNetUtilsTool.getInstance()
            .log("====initForBackupDomainData====直接设置备用域名数据==>isReuseLastOkBackupDomain:${reuseLastOkBackupDomain}==>isUnifiedSwitchApiBackupDomain:${isUnifiedSwitchApiBackupDomain}==>backUpKeyCorrespondBackUpUrlMap:${backupUrlsByKey.size}")
        callback?.invoke()
    }

    /**
     * Returns the live map rather than a copy, so changes made by callers affect later lookups.
     */
    fun getBackupUrlsByKey(): HashMap<String, ArrayList<String>> = backupUrlsByKey

    /**
     * Reads from the key returned by getCacheKey, so it reads the same entry that
     * onBackupDomainResponse writes.
     */
    fun getCachedBackupJson(): String? = QyNetUtilsTool.getInstance().getPreferenceString(
        QyNetRequester.getInstance().application,
        getCacheKey()
    )

    /**
     * A cache key in the global config takes priority over the built-in default.
     */
    fun getCacheKey(): String =
        QyNetRequester.getInstance().initConfig.backupDomainConfigCacheKey ?: cacheKey

    fun getDomainKeyMap(): HashMap<String, String>? = domainKeyMap

    fun getFailedHostByPath(): ConcurrentHashMap<String, String> = failedHostByPath

    fun getRetryIndexes(): ConcurrentHashMap<String, Int> = retryIndexes

    /**
     * @brief webView 加载错误回调处理
     * 1. 判断是不是需要跳过替换重试的情况，需要的话就后续不做任何操作：
     * ①正常跳过，不属于标准 http 链接的加载直接跳过替换重试功能；
     * ②主动跳过，传入接口错误返回码的时候不匹配的时候直接跳过替换重试功能；
     * 2. 取出当前链接对应的备用域名
     * 2.1 如果对应的备用域名已经不存在了就直接清除
     * 2.2 如果对应的备用域名还存在并且已经遍历完就直接清除
     */
    fun handleWebLoadError(
        errorCode: Int,
        description: String?,
        failingUrl: String?,
        retryErrCodeAry: ArrayList<Int>? = arrayListOf(-1, -2, -3, -4, -5, -6, -7, -8, -9, -10, -11, -12, -13, -14, -15, -16),
        onExecRetryLoad: (String) -> Unit,
        finallyWebLoadError: NoArgFunction<Unit>,
    ) {
        // The failing URL is logged only when present. A blank URL still goes on to the checks
        // below.
        if (!failingUrl.isNullOrBlank()) {
            QyNetUtilsTool.getInstance()
                .log("=============>加载网页页面出错了($failingUrl)==$errorCode==>$description")
        }

        // Failures for the root path or for image, script and stylesheet resources are ignored
        // without calling either callback.
        if (!failingUrl.isNullOrBlank()
            && (failingUrl == "/"
                    || failingUrl.endsWith(suffix = ".png", ignoreCase = true)
                    || failingUrl.endsWith(suffix = ".jpg", ignoreCase = true)
                    || failingUrl.endsWith(suffix = ".jpeg", ignoreCase = true)
                    || failingUrl.endsWith(suffix = ".gif", ignoreCase = true)
                    || failingUrl.endsWith(suffix = ".bmp", ignoreCase = true)
                    || failingUrl.endsWith(suffix = ".js", ignoreCase = true)
                    || failingUrl.endsWith(suffix = ".css", ignoreCase = true))
        ) {
            // 此时需要跳过，因为出错的链接属于静态资源不属于页面请求
            return
        }

        // 获取当前页面加载错误或当前需要判断的链接路径
        if (QyNetUtilsTool.getInstance().isHttpUrl(failingUrl) &&
            (
                if (!retryErrCodeAry.isNullOrEmpty())
                    retryErrCodeAry.contains(errorCode)
                else
                    true
            )
        ) {
            QyNetUtilsTool.getInstance()
                .log("=============>检测是否执行替换网页域名重试:($failingUrl)")
            val uri = QyNetUtilsTool.getInstance().parseUri(failingUrl)
            //获取当前触发错误的接口的接口路径
            val errUrlPath = uri?.encodedPath
            // A URL with no path cannot be tracked, so the normal error handling runs immediately.
            if (errUrlPath.isNullOrBlank()) {
                finallyWebLoadError.invoke()
            } else {
                // 标识当前对应请求的备用域名列表中下标是几否则为 0
                val curDomainIndex = if (retryIndexes.containsKey(errUrlPath)) {
                    // The first failure of a path tries index 0, and each later failure tries the
                    // next index. For example, with a host list of size 2, the failures try
                    // indexes 0, 1, then 2, and the third failure ends in finallyWebLoadError.
                    retryIndexes[errUrlPath]!! + 1
                } else {
                    0
                }

                // The original host is recorded only once. Later failures on the backup URL are
                // still resolved through the original domain's list.
                if (!failedHostByPath.containsKey(errUrlPath)) {
                    // 记录当前失败的域名
                    failedHostByPath[errUrlPath] = "${uri.scheme}://${uri.host}"
                }

                // 判断是否有重试的域名，如果不存在了就直接执行页面加载出错逻辑
                if (!hasBackupUrlAt(failedHostByPath[errUrlPath]!!, curDomainIndex)) {
                    // Once the list is used up, the path's state is cleared, so a later load
                    // starts again from index 0.
                    clearBackupDomain(errUrlPath, false)

                    // 提供客户自行监听结束的时间
                    finallyWebLoadError.invoke()
                } else {
                    // The new index is stored before buildBackupUrl runs because that method reads
                    // the index from this map.
                    retryIndexes[errUrlPath] = curDomainIndex
                    if (retryIndexes.containsKey(errUrlPath)) {
                        val newBackupUrl = buildBackupUrl(
                            failedHostByPath[errUrlPath]!!,
                            errUrlPath
                        )?.toString()
                        if (!newBackupUrl.isNullOrBlank()) {
                            // The retry URL keeps the original query string, added with "?" or "&"
                            // depending on whether the rebuilt URL already has one.
                            val query = uri.query ?: ""
                            // 拼接重试链接
                            val backupUrl =
                                "${newBackupUrl.dropLast(if (newBackupUrl.endsWith("/")) 1 else 0)}${errUrlPath}"
                                    .replace("///", "//")
                            val finalUrl = "$backupUrl${
                                if (query.isNotBlank()) {
                                    val separator = if (backupUrl.contains("?")) "&" else "?"
                                    "$separator$query"
                                } else {
                                    ""
                                }
                            }"
                            QyNetUtilsTool.getInstance()
                                .log("=============>可以重试加载的网页域名重试链接:$finalUrl")
                            // The caller is expected to load this URL. If that load fails too, the
                            // call comes back here and moves to the next index.
                            onExecRetryLoad.invoke(finalUrl)
                        } else {
                            finallyWebLoadError.invoke()
                        }
                    } else {
                        // 没有缓存可用备用域名直接走原生接口页面出错逻辑
                        finallyWebLoadError.invoke()
                    }
                }
            }
        } else {
            // A URL that is not http, or an error code outside the list, reaches here and calls
            // neither callback.
            QyNetUtilsTool.getInstance()
                .log("=============>Skip 检查替换网页域名重试:($failingUrl)")
        }
    }

    /**
     * @brief 设置自定义的备用域名数据解析器，不设置则启用统一配置
     */
    fun setDataParser(dataParser: OnQyNetBackupDomainDataToListParser?) {
        // Setting null goes back to the built-in JSON parsing.
        this.dataParser = dataParser
    }

    fun setBackupUrlsByKey(backupDomainData: HashMap<String, ArrayList<String>>) {
        // Replaces the map by reference. Retry indexes already stored stay as they are and may
        // point past the end of a shorter list, in which case buildBackupUrl returns null.
        this.backupUrlsByKey = backupDomainData
    }

    fun setDomainKeyMap(domainKeyMap: HashMap<String, String>?) {
        // Setting null makes every host lookup fail, so no backup URL is found until a new map is
        // set.
        this.domainKeyMap = domainKeyMap
    }
}
