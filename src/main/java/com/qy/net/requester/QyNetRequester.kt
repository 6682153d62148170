/*
 * Acts as the library's single entry point. It is a lazily created singleton that holds the init
 * config, the user token and shared managers for Saas tokens, SSL, backup domains and flow
 * control. Requests enter through the execNetApiRequest overloads, which all reach the full
 * overload. That overload checks that init() stored an Application, and if none was stored it
 * reports CodeNotInit to the callback on the main thread. Otherwise it hands every argument to one
 * lazily built QyNetRequestExecutor. init() must run first; the update methods later change the
 * same initConfig object, and most other methods delegate directly to one of the managers.
 */
package com.qy.net.requester

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.qy.net.requester.bean.QyNetInitConfig
import com.qy.net.requester.bean.QyNetOnceRequestBean
import com.qy.net.requester.bean.QyNetProxyConfig
import com.qy.net.requester.bean.QyNetSaasConfigBean
import com.qy.net.requester.bean.QyNetTimeoutConfig
import com.qy.net.requester.components.BackupDomainManager
import com.qy.net.requester.components.FlowControlManager
import com.qy.net.requester.components.QyNetHostOverride
import com.qy.net.requester.components.QyNetDomainProber
import com.qy.net.requester.components.QyNetRequestExecutor
import com.qy.net.requester.components.QyNetSaasManager
import com.qy.net.requester.components.QyNetSslManager
import com.qy.net.requester.listener.OnQyNetBackupDomainDataToListParser
import com.qy.net.requester.listener.OnQyNetDomainProbeCallback
import com.qy.net.requester.listener.OnQyNetFlowControlListener
import com.qy.net.requester.listener.OnQyNetLogCheckConverter
import com.qy.net.requester.listener.OnQyNetLogEventListener
import com.qy.net.requester.listener.OnQyNetSelfHostNameVerifier
import com.alibaba.cloudapi.sdk.signature.SignerFactoryManager
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.TlsVersion
import retrofit2.Call
import retrofit2.Response
import com.qy.net.requester.tools.QyNetUtilsTool
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONException

/**
 * Qy网络请求中央管理库
 *
 * 采用单例模式，统一管理请求执行、公共请求头、用户令牌、Saas令牌缓存、SSL配置、流控及备用域名能力
 */

class QyNetRequester private constructor() {

    /*
     * 常量及单例获取
     */
    companion object {
        /*
         * 初始异常(未初始化)
         */
        const val CodeNotInit = -4096
        /*
         * 未知异常(暂未定义的)
         */
        const val CodeUnknown = -1024
        /*
         * 网络异常(无网络、连接不上等)
         */
        const val CodeNetWork = -2048
        /**
         * 流控失败(不满足流控规则)
         */
        const val CodeFlowCtrl = -3072
        /**
         * sdk版本号
         */
        const val sdkVerCode = "20261008_163517"
        /**
         * 静态内部实例对象
         */
        @SuppressLint("StaticFieldLeak")
        private var sInstance: QyNetRequester? = null

        /**
         * 单例对象(Kotlin调用处按属性读取，与getInstance()相同)
         */
        val instance: QyNetRequester
            /**
             * Kotlin callers read instance as a property. Its JVM getter is renamed instanceOf so
             * it does not clash with the static getInstance() that Java callers use, and both
             * return the same object.
             */
            @JvmName("instanceOf") get() = getInstance()
        /**
         * 未进行初始化报错信息
         */
        private const val NOT_INIT_ERR_MSG =
            "=======QyNetRequester====getRequestRetrofit: Necessary Context is not initialized! Please call init function in Application onCreate in advance"

        /**
         * 线程安全模式
         * 获取QyNetRequester单例对象
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): QyNetRequester =
            sInstance ?: QyNetRequester().also { sInstance = it }

        /**
         * 上报初始化错误
         */
        private fun reportNotInitError(
            curNetRequesterResultCallback: QyNetRequesterCallback<*>?,
            reqFlagParam: Any?,
            isToastErrMsg: Boolean?,
            selfNetRequesterStateListener: QyNetRequesterStateListener?
        ) {
            // Branch order matters. A callback that implements both QyNetRequesterAllCallback and
            // QyNetRequesterAllExtraCallback matches this first branch, so only onFailure runs and
            // onComplete is never called.
            if (curNetRequesterResultCallback is QyNetRequesterAllCallback<*>) {
                // The error hook fires only when the callback returns true and isToastErrMsg is
                // exactly true; null counts as false. Example: onFailure returns true but
                // isToastErrMsg is null, so onQyNetRequesterRequestErrMsg is not called.
                if (curNetRequesterResultCallback.onFailure(
                        CodeNotInit, NOT_INIT_ERR_MSG
                        , CodeNotInit, reqFlagParam
                    ) && isToastErrMsg == true
                ) {
                    // The request URL argument is null because no request was ever built at this
                    // point.
                    selfNetRequesterStateListener?.onQyNetRequesterRequestErrMsg(
                        NOT_INIT_ERR_MSG,
                        null,
                        reqFlagParam
                    )
                }
            } else if (curNetRequesterResultCallback is QyNetRequesterAllExtraCallback<*>) {
                // Reports isSuccess false with CodeNotInit as both the error code and the HTTP
                // code. No response or Call exists yet, so both of those are passed as null.
                if (curNetRequesterResultCallback.onComplete(
                        false,
                        CodeNotInit,
                        NOT_INIT_ERR_MSG
                        , CodeNotInit,
                        null, null, reqFlagParam
                    ) && isToastErrMsg == true
                ) {
                    selfNetRequesterStateListener?.onQyNetRequesterRequestErrMsg(
                        NOT_INIT_ERR_MSG,
                        null,
                        reqFlagParam
                    )
                }
            } else {
                // A plain QyNetRequesterCallback only has onSuccess, so it gets no failure call at
                // all. The state listener is the only place the error can surface, and only when
                // isToastErrMsg is true.
                if (isToastErrMsg == true) {
                    selfNetRequesterStateListener?.onQyNetRequesterRequestErrMsg(
                        NOT_INIT_ERR_MSG,
                        null,
                        reqFlagParam
                    )
                }
            }
        }

        /**
         * 内容编码请求头键名
         */
        const val KeyForContentEncoding = "Content-Encoding"
    }

    /**
     * 内容编码算法
     */
    enum class CompressAlgorithm(val value: String) {
        /**
         * Each value is the token init() places in the Accept-Encoding header. For example, GZIP
         * and BROTLI together give "gzip, br".
         */
        GZIP("gzip"),
        DEFLATE("deflate"),
        BROTLI("br"),
        ZStandard("zstd")
    }

    /**
     * 请求管理器
     */
    @Volatile
    private var requestExecutor: QyNetRequestExecutor? = null// 核心请求管理器

    /*
     * 基本上下文
     */
    internal var application: Application? = null

    /*
     * 服务器和本地时间差值(毫秒)
     */
    internal var serverLocalTimeDiffVal: Long? = null

    /*
     * 所有配置数据(网络请求用)
     */
    internal var initConfig = QyNetInitConfig()

    /**
     * 流控管理对象
     */
    internal var qyNetFlowController = FlowControlManager()

    /**
     * 记录本地版本号
     */
    val sdkVerCode: String
        get() = QyNetRequester.sdkVerCode

    /**
     * 设置服务器和本地时间差值(毫秒)
     */
    fun setServerLocalTimeDiffVal(serverLocalTimeDiffVal: Long?) {
        // Stored exactly as given, so passing null clears any offset set before.
        this.serverLocalTimeDiffVal = serverLocalTimeDiffVal
    }

    /**
     * 获取全局配置数据用户网络请求公共属性适配
     * 获取初次化请求配置
     */
    fun getQyNetInitConfig(): QyNetInitConfig {
        // Returns the live config object rather than a copy. Changes made through it are seen by
        // the update methods and by the default arguments of later execNetApiRequest calls.
        return initConfig
    }
    /**
     * 公共请求头map文本域
     */
    fun getCommonHeaderMap(): Map<String, String>? {
        // After a successful init() this is never null, because init() always adds the jyNetSdkVer
        // header through updateCommonHeaderMap.
        return initConfig.commonHeaderMap
    }

    /**
     * 公共请求头User-Agent文本域
     */
    fun getCommonUserAgent(): String? {
        // Null unless the init config carried a value or updateCommonUserAgent has set one.
        return initConfig.commonUserAgent
    }

    // 用户令牌键名与令牌值
    private var qyUserTokenKey: String? = null
    /**
     * Key and value are written together only by updateQyUserToken and both start as null, so
     * getQyUserTokenInfo returns [null, null] before the first update.
     */
    private var qyUserTokenVal: String? = null

    /*
     * 获取用户令牌信息[键名, 令牌值]
     */
    fun getQyUserTokenInfo(): ArrayList<String?> =
        arrayListOf(qyUserTokenKey, qyUserTokenVal)

    /**
     * Saas令牌缓存管理
     */
    internal val qyNetSaasManager = QyNetSaasManager()

    /**
     * SSL/TLS证书管理
     */
    internal val qyNetSslManager = QyNetSslManager()

    /**
     * 所有备份域名能力管理
     */
    internal val backupDomainManager = BackupDomainManager()

    /*
     * 当前前台页面
     */
    internal var curActivity: Activity? = null

    /**
     * 当前活动的逻辑请求记录
     */
    internal val activeLogicalRequestMap = ConcurrentHashMap<String, QyNetOnceRequestBean>()

    /**
     * 请求事件全局监听器
     */
    internal val qyNetRequesterTrackEventListeners = CopyOnWriteArrayList<QyNetRequesterTrackEventListener>()

    /**
     * 配置请求数据库(网络请求用)
     */
    fun init(application: Application, config: QyNetInitConfig) {
        val qyNetUtilsTool = QyNetUtilsTool.getInstance()
        // 检测processInfo
        val processInfo = qyNetUtilsTool.getRunningProcessName(
            application,
            android.os.Process.myPid(),
            application.packageName
        )
        // Printed with println on every call, separately from QyNetUtilsTool logging. It shows the
        // new Application, any previously stored one and the existing singleton.
        println("=======QyNetRequester==prePrint==>Application:$application===>${this.application}===>${QyNetRequester.sInstance}==>${processInfo}")
        // Setup runs only when getRunningProcessName yields null or blank for this pid. Any other
        // result leaves application unset, so every later request fails
        // checkApplicationContextIsInit with CodeNotInit.
        if (processInfo.isNullOrBlank()) {
            // Calling init() again replaces the Application and the whole config. Headers merged
            // into the old config are not carried over, because the steps below only write into
            // the new one.
            this.application = application
            // The steps below write into config.commonHeaderMap through updateCommonHeaderMap, so
            // any jyNetSdkVer, Connection, Charset, accept or Accept-Encoding entry the caller put
            // in the config is overwritten here. An isKeepAlive of null or false skips the three
            // keep-alive headers.
            this.initConfig = config
            // 步骤一:初始化Qy网络请求库
            qyNetUtilsTool.log("init====>初始化Qy网络请求库,application:$application")
            // 步骤二:写入sdk版本号请求头
            updateCommonHeaderMap(mapOf("jyNetSdkVer" to sdkVerCode))
            // 步骤三:开启保活时添加长连接请求头
            config.isKeepAlive?.takeIf { isKeepAlive -> isKeepAlive }?.let { _ ->
                updateCommonHeaderMap(
                    mapOf(
                        "Connection" to "Keep-Alive",
                        "Charset" to "UTF-8",
                        "accept" to "*/*"
                    )
                )
            }
            // 步骤四:添加支持的内容编码
            config.compressAlgorithms?.takeIf { it.isNotEmpty() }?.let {
                // Example: compressAlgorithms [GZIP, ZStandard] produces Accept-Encoding "gzip,
                // zstd". A null or empty list adds no header.
                updateCommonHeaderMap(mapOf("Accept-Encoding" to it.joinToString(separator = ", ") { mode -> mode.value }))
            }
            // 步骤五:配置了网关key和secret才初始化阿里云签名
            config.apiGateWayKey?.takeIf { it.isNotBlank() }?.let {
                // The signer factory lookup is reached only when both apiGateWayKey and
                // apiGateWaySecret are non-null and non-blank; if either one is missing or blank,
                // the lookup is skipped.
                config.apiGateWaySecret?.takeIf { secret -> secret.isNotBlank() }?.run {
                    SignerFactoryManager.findSignerFactory("HmacSHA256")
                }
            }
            // 步骤六:监听页面生命周期，记录当前页面
            application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                // Only the resumed and destroyed events are used. Each successful init() registers
                // one more callback object, and every registered object writes the same
                // curActivity field.
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
                override fun onActivityStarted(activity: Activity) {}
                override fun onActivityResumed(activity: Activity) {
                    // this@QyNetRequester is needed because a plain this here refers to the
                    // anonymous callback object.
                    this@QyNetRequester.curActivity = activity
                }
                override fun onActivityPaused(activity: Activity) {}
                override fun onActivityStopped(activity: Activity) {}
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
                // The field is cleared only when the destroyed Activity is the one currently
                // recorded. Destroying some other Activity keeps the resumed one in place.
                override fun onActivityDestroyed(activity: Activity) {
                    if (curActivity == activity) {
                        curActivity = null
                    }
                }
            })
        } else {
            // 非主进程时中断初始化
            println("=======QyNetRequester==ApplicationContext is Null Or Not App main process execution to initialize the QySdk:${QyNetRequester::class.java.simpleName}, interrupt initialization process!(processInfo:${android.os.Process.myPid()}/$processInfo)")
        }
    }

    /**
     * 检测application实例是否存在
     */
    internal fun checkApplicationContextIsInit(
        isToastErrMsg: Boolean? = null,
        reqFlagParam: Any? = null,
        selfNetRequesterStateListener: QyNetRequesterStateListener? = null,
        curNetRequesterResultCallback: QyNetRequesterCallback<*>? = null
    ): Boolean {
        // Only the Application field is checked. An init() that skipped setup because of its
        // process check also fails here.
        if (application == null) {
            QyNetUtilsTool.getInstance().log(NOT_INIT_ERR_MSG, true)
            // 调试模式下直接抛出异常
            if (initConfig.isDebug) {
                // In debug mode the exception propagates to the execNetApiRequest caller, and no
                // callback or listener is notified.
                throw IllegalArgumentException(NOT_INIT_ERR_MSG)
            }
            // 在主线程回调未初始化错误
            val task = Runnable {
                reportNotInitError(
                    curNetRequesterResultCallback,
                    reqFlagParam,
                    isToastErrMsg,
                    selfNetRequesterStateListener
                )
            }
            // Runs inline when already on the main thread. Otherwise the task is posted, in which
            // case this method returns false before the callback has run.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                task.run()
            } else {
                Handler(Looper.getMainLooper()).post(task)
            }
            // A false result makes execNetApiRequest return before the executor is created.
            return false
        }
        return true
    }

    /*
     * 用于网络请求的统一执行方法(不带自定义基础Url、拦截器、超时、代理及DNS配置)
     */
    fun <T, E, F : Any?> execNetApiRequest(
        retrofitService: Class<T>,
        qyNetRequesterProvideMethod: QyNetRequesterProvideMethod<T, E>,
        loadingMsgStr: String? = initConfig.commonLoadingMsgStr, // 加载显示指定文案
        isSelfLoadingShow: Boolean? = true, // 自加loading弹窗
        isToastErrMsg: Boolean? = initConfig.isDefaultToastErrMsg, // 是否统一回调错误提示(false:不会执行onQyNetRequesterRequestErrMsg()回调否则会执行)
        isGateWayRequest: Boolean = false, // 是否阿里云网关数据请求(默认否)
        reqFlagParam: Any? = null,// 用于接口和custom标记键（实现自定义用途）
        selfNetRequesterStateListener: QyNetRequesterStateListener? = null,
        curNetRequesterResultCallback: QyNetRequesterCallback<F>? = null
    ) {
        // Named arguments are required because the full overload adds five parameters between the
        // provider and loadingMsgStr. Defaults such as loadingMsgStr and isToastErrMsg are read
        // from initConfig at each call, so they follow the current config rather than the config
        // as it was at init time.
        return execNetApiRequest(
            retrofitService,
            qyNetRequesterProvideMethod,
            selfBaseUrl = null,
            selfInterceptorList = null,
            selfTimeoutConfig = null,
            proxyConfig = null,
            customDnsMap = null,
            loadingMsgStr = loadingMsgStr,
            isSelfLoadingShow = isSelfLoadingShow,
            isToastErrMsg = isToastErrMsg,
            isGateWayRequest = isGateWayRequest,
            reqFlagParam = reqFlagParam,
            selfNetRequesterStateListener = selfNetRequesterStateListener,
            curNetRequesterResultCallback = curNetRequesterResultCallback
        )
    }

    /**
     * 用于网络请求的统一执行方法，支持自定义基础Url、拦截器、超时、代理及DNS配置
     */
    fun <T, E, F : Any?> execNetApiRequest(
        retrofitService: Class<T>,
        qyNetRequesterProvideMethod: QyNetRequesterProvideMethod<T, E>,
        selfBaseUrl: String? = null,// 自定义基础Url
        selfInterceptorList: ArrayList<Interceptor>? = null, // 自定义拦截器
        selfTimeoutConfig: QyNetTimeoutConfig? = null, // 自定义超时配置
        proxyConfig: QyNetProxyConfig? = null, // Http代理httpProxy
        customDnsMap: Map<String, String>? = null, // 自定义域名与IP映射，用于DNS解析
        loadingMsgStr: String? = initConfig.commonLoadingMsgStr, // 加载显示指定文案
        isSelfLoadingShow: Boolean? = true, // 自加loading弹窗
        isToastErrMsg: Boolean? = initConfig.isDefaultToastErrMsg, // 是否统一回调错误提示(false:不会执行onQyNetRequesterRequestErrMsg()回调否则会执行)
        isGateWayRequest: Boolean = false, // 是否阿里云网关数据请求(默认否)
        reqFlagParam: Any? = null,// 用于接口和custom标记键（实现自定义用途）
        selfNetRequesterStateListener: QyNetRequesterStateListener? = null,
        curNetRequesterResultCallback: QyNetRequesterCallback<F>? = null
    ) {
        // 初始化检测
        if (!checkApplicationContextIsInit(
                isToastErrMsg, reqFlagParam, selfNetRequesterStateListener, curNetRequesterResultCallback
            )
        ) {
            // The not-init failure has already been reported or posted at this point, so the
            // method just stops.
            return
        }

        // Double-checked creation. The volatile field lets the unlocked first read skip locking
        // once the executor exists. The second check inside the lock keeps two threads racing here
        // from creating two executors.
        if (requestExecutor == null) {
            synchronized(this) {
                if (requestExecutor == null) {
                    requestExecutor = QyNetRequestExecutor()
                }
            }
        }
        // A single executor is shared by all later requests, and every argument is forwarded
        // unchanged.
        requestExecutor!!.executeNetApiRequest(
            retrofitService = retrofitService,
            qyNetRequesterProvideMethod = qyNetRequesterProvideMethod,
            selfBaseUrl = selfBaseUrl,
            selfInterceptorList = selfInterceptorList,
            selfTimeoutConfig = selfTimeoutConfig,
            proxyConfig = proxyConfig,
            customDnsMap = customDnsMap,
            loadingMsgStr = loadingMsgStr,
            isSelfLoadingShow = isSelfLoadingShow,
            isToastErrMsg = isToastErrMsg,
            isGateWayRequest = isGateWayRequest,
            reqFlagParam = reqFlagParam,
            selfNetRequesterStateListener = selfNetRequesterStateListener,
            curNetRequesterResultCallback = curNetRequesterResultCallback
        )
    }
    /**
     * 单次请求成功回调
     */
    interface QyNetRequesterCallback<T> {
        /**
         * Because of this annotation, Java implementations may throw the checked JSONException
         * from onSuccess.
         */
        @Throws(JSONException::class)
        fun onSuccess(data: T?, reqFlagParam: Any? = null)
    }

    /**
     * 单次请求回调(带失败、错误码)
     */
    interface QyNetRequesterAllCallback<T> : QyNetRequesterCallback<T> {
        /*
         * 当前请求结果失败回调(网络请求错误，解析错误等之类的)
         * return:返回true将会进行自动提示错误Toast
         */
        fun onFailure(
            errCode: Int = CodeUnknown,
            errMsg: String? = null, // 错误提示信息
            httpCode: Int = CodeUnknown, // http请求状态码(默认未知)
            reqFlagParam: Any? = null
        ): Boolean
    }

    /**
     * 单次请求回调(带完结状态、错误码及原始响应)
     */
    interface QyNetRequesterAllExtraCallback<T> : QyNetRequesterCallback<T> {
        /**
         * 请求完结回调
         * return:返回true将会进行自动提示错误Toast
         */
        fun onComplete(
            isSuccess: Boolean,// 当前请求是否成功
            errCode: Int = CodeUnknown,// 错误码
            errMsg: String? = null, // 错误提示信息
            httpCode: Int = CodeUnknown,// http状态码
            originResponseBody: Response<ResponseBody>?, // 原始响应
            call: Call<ResponseBody>? = null, // 原始请求Call
            reqFlagParam: Any? = null // 用于接口和custom标记键（实现自定义用途）
        ): Boolean
    }

    /**
     * 用于监听单次请求开始，请求完成状态等
     */
    interface QyNetRequesterStateListener {

        /**
         * 单次请求开始
         */
        fun onQyNetRequesterRequestStart(requestUrl: String?, reqFlagParam: Any?)

        /**
         * 单次请求完结
         */
        fun onQyNetRequesterRequestFinish(requestUrl: String?, reqFlagParam: Any?)

        /**
         * errorMsg:错误提示信息
         */
        fun onQyNetRequesterRequestErrMsg(errorMsg: String?, requestUrl: String?, reqFlagParam: Any?): Boolean

        /**
         * 自定义加载提示
         */
        fun onQyNetRequesterCustomLoading(loadingMsgStr: String?, requestUrl: String?, reqFlagParam: Any?): Boolean
    }

    /**
     * 请求方式
     */
    enum class RequestMethodType {
        /**
         * Each constant maps to a fixed service method name in the QyNetRequestInf overload of
         * execNetApiRequest.
         */
        GET, POST, PUT, DELETE, PATCH
    }

    /**
     * 以接口路径、请求方式及参数描述的单次请求
     */
    interface QyNetRequestInf {
        /**
         * Passed as the String argument of the reflectively found service method.
         */
        fun getApiPath(): String
        fun getRequestMethodType(): RequestMethodType
        /**
         * Passed as that method's Map argument, as returned here.
         */
        fun getReqParam(): HashMap<String, String>
    }

    /**
     * 按QyNetRequestInf执行请求：useProxyService须提供与请求方式对应的方法
     * get/postForm/putForm/delete/patchForm(url: String, params: Map<String, String>)。
     * 本库不做报文加解密，needEncrypt或needDecrypt为true时直接按失败回调。
     */
    fun <T, F : Any?> execNetApiRequest(
        reqInf: QyNetRequestInf,
        useProxyService: Class<T>,
        baseUrl: String? = null,
        needEncrypt: Boolean = false,
        needDecrypt: Boolean = false,
        netRequestCallback: QyNetRequesterCallback<F>? = null
    ) {
        // This check comes before the reflective lookup, so a service that lacks the method does
        // not throw here. Only a QyNetRequesterAllCallback is told about the failure; a plain
        // callback gets no notice.
        if (needEncrypt || needDecrypt) {
            QyNetUtilsTool.getInstance().log("==execNetApiRequest(reqInf)====>encryption is not supported:${reqInf.getApiPath()}")
            (netRequestCallback as? QyNetRequesterAllCallback<*>)?.onFailure(CodeUnknown, "encryption is not supported", CodeUnknown, null)
            return
        }
        // Example: PATCH selects patchForm, so the service must declare patchForm(String, Map).
        // The when covers every constant, so adding a new enum value requires a new branch here.
        val methodName = when (reqInf.getRequestMethodType()) {
            RequestMethodType.GET -> "get"
            RequestMethodType.POST -> "postForm"
            RequestMethodType.PUT -> "putForm"
            RequestMethodType.DELETE -> "delete"
            RequestMethodType.PATCH -> "patchForm"
        }
        // Searches public methods, inherited ones included, and takes the first one with that
        // name, exactly two parameters, String first and a Map-compatible second. If none is
        // found, IllegalArgumentException goes straight to the caller.
        val serviceMethod = useProxyService.methods.firstOrNull {
            it.name == methodName && it.parameterTypes.size == 2 &&
                it.parameterTypes[0] == String::class.java && Map::class.java.isAssignableFrom(it.parameterTypes[1])
        } ?: throw IllegalArgumentException("${useProxyService.name} has no $methodName(String, Map)")
        // Calls the short overload, so loading, toast and listener options take their defaults and
        // reqFlagParam is null. The provider calls the service method reflectively, and its return
        // value is what gets passed to the executor.
        execNetApiRequest(
            useProxyService,
            QyNetRequesterProvideMethod<T, Any?> { service -> serviceMethod.invoke(service, reqInf.getApiPath(), reqInf.getReqParam()) },
            selfBaseUrl = baseUrl,
            curNetRequesterResultCallback = netRequestCallback
        )
    }

    /**
     * 提供当前网络请求接口方法
     */
    fun interface QyNetRequesterProvideMethod<T, E> {
        /**
         * 提供当前网络请求接口方法
         */
        fun onQyNetRequesterProvideMethod(retrofitService: T): E
    }

    /**
     * 开启备用域名能力(使用默认超时配置)
     */
    fun enableBackupDomainAbility(
        requestBackUpServerAddressAry: ArrayList<String>?,// 备用域名数据服务器地址列表
        requestBackUpUrlAddress: String?,// 备用域名数据请求路径
        domainCorrespondBackUpKeyMap: HashMap<String, String>?,// 各个域名对应的备用域名的key全键名
        isReuseLastOkBackupDomain: Boolean? = true,// 是否复用上一个OK的备用域名记录
        isUnifiedSwitchApiBackupDomain: Boolean? = true,// 是否统一切换备用域名
        selfUserAgent: String? = null,// 获取备用域名数据的独立UA，否则默认公共UA
        selfHeaderMap: HashMap<String, String>? = null,// 获取备用域名数据的独立请求头，否则默认公共请求头
        selfSaasConfig: QyNetSaasConfigBean? = null,// 独立Saas配置，否则默认沿用全局配置
        isUseCacheJson: Boolean? = true,// 是否利用缓存json
        isParallel: Boolean? = false,// 是否并行请求
        onceResultCallback: ((String?, Int?) -> Unit)? = null,// 单次请求结果回调
        callback: (() -> Unit)? = null
    ) {
        // Identical to the next overload except that selfTimeoutConfig is passed as null.
        backupDomainManager.initBackupDomains(
            requestBackUpServerAddressAry,
            requestBackUpUrlAddress,
            domainCorrespondBackUpKeyMap,
            isReuseLastOkBackupDomain,
            isUnifiedSwitchApiBackupDomain,
            selfUserAgent,
            selfHeaderMap,
            selfSaasConfig,
            isUseCacheJson,
            isParallel,
            onceResultCallback,
            null,
            callback
        )
    }

    /**
     * 开启备用域名能力
     * [selfTimeoutConfig] 获取备用域名数据的独立超时配置
     */
    fun enableBackupDomainAbility(
        requestBackUpServerAddressAry: ArrayList<String>?,// 备用域名数据服务器地址列表
        requestBackUpUrlAddress: String?,// 备用域名数据请求路径
        domainCorrespondBackUpKeyMap: HashMap<String, String>?,// 各个域名对应的备用域名的key全键名
        isReuseLastOkBackupDomain: Boolean? = true,// 是否复用上一个OK的备用域名记录
        isUnifiedSwitchApiBackupDomain: Boolean? = true,// 是否统一切换备用域名
        selfUserAgent: String? = null,// 获取备用域名数据的独立UA，否则默认公共UA
        selfHeaderMap: HashMap<String, String>? = null,// 获取备用域名数据的独立请求头，否则默认公共请求头
        selfSaasConfig: QyNetSaasConfigBean? = null,// 独立Saas配置，否则默认沿用全局配置
        isUseCacheJson: Boolean? = true,// 是否利用缓存json
        isParallel: Boolean? = false,// 是否并行请求
        onceResultCallback: ((String?, Int?) -> Unit)? = null,// 单次请求结果回调
        selfTimeoutConfig: QyNetTimeoutConfig? = null,// 超时配置
        callback: (() -> Unit)? = null
    ) {
        // Arguments are passed positionally, so their order must match initBackupDomains exactly.
        backupDomainManager.initBackupDomains(
            requestBackUpServerAddressAry,
            requestBackUpUrlAddress,
            domainCorrespondBackUpKeyMap,
            isReuseLastOkBackupDomain,
            isUnifiedSwitchApiBackupDomain,
            selfUserAgent,
            selfHeaderMap,
            selfSaasConfig,
            isUseCacheJson,
            isParallel,
            onceResultCallback,
            selfTimeoutConfig,
            callback
        )
    }

    /**
     * 直接设置备用域名数据
     */
    fun enableBackupDomainAbility(
        domainCorrespondBackUpKeyMap: HashMap<String, String>?, // 各个域名对应的备用域名的key全键名
        backUpKeyCorrespondBackUpUrlMap: HashMap<String, ArrayList<String>>, // 备用域名key与备用url列表对应
        isReuseLastOkBackupDomain: Boolean? = true,// 是否复用上一个OK的备用域名记录
        isUnifiedSwitchApiBackupDomain: Boolean? = true,// 是否统一切换备用域名
        callback: (() -> Unit)? = null
    ) {
        // Nothing is fetched from a server here; the key-to-URL lists are supplied directly by the
        // caller.
        backupDomainManager.setBackupDomainData(
            domainCorrespondBackUpKeyMap,
            backUpKeyCorrespondBackUpUrlMap,
            isReuseLastOkBackupDomain,
            isUnifiedSwitchApiBackupDomain,
            callback
        )
    }

    /**
     * 关闭备用域名能力
     */
    fun disableBackupDomainAbility() {
        // Delegates to reset(), after which isEnabledBackupDomainAbility reflects whatever
        // mappings the manager still holds.
        backupDomainManager.reset()
    }

    /**
     * 是否已开启备用域名能力
     */
    fun isEnabledBackupDomainAbility() = backupDomainManager.hasBackupDomainMappings()

    /**
     * 获取备用域名缓存Json
     */
    fun getBackupDomainCacheJson(): String? = backupDomainManager.getCachedBackupJson()

    /**
     * 获取各个域名对应的备用域名的key全键名
     */
    fun getDomainCorrespondBackUpKeyMap(): HashMap<String, String>? {
        // Reads the host-to-key map held by the backup domain manager.
        return backupDomainManager.getDomainKeyMap()
    }

    /**
     * 获取所有域名对应的对应key,备用url键值对应
     */
    fun getBackUpKeyCorrespondBackUpUrlMap(): HashMap<String, ArrayList<String>>? {
        // Reads the key-to-URL-list map held by the backup domain manager.
        return backupDomainManager.getBackupUrlsByKey()
    }

    /**
     * 检查并返回替换为备用域名后的web加载地址
     */
    fun checkLoadReplaceWebUrl(loadUrlStr: String?): String? {
        // The rewritten URL comes from the manager's getRetryUrl; this method adds no logic of its
        // own.
        return backupDomainManager.getRetryUrl(loadUrlStr)
    }

    /**
     * 是否可以获取备用域名
     */
    fun canGetErrUrlBackUpHost(errHostName: String?, replaceIndex: Int): Boolean {
        return backupDomainManager.hasBackupUrlAt(errHostName, replaceIndex)
    }

    /**
     * 根据错误域名和错误路径获取备用HttpUrl
     * 配合canGetErrUrlBackUpHost一起使用
     */
    fun getErrUrlBackUpHost(errHostName: String, errUrlPath: String): HttpUrl? {
        // Call canGetErrUrlBackUpHost first, as its note asks. The result is null whenever the
        // manager builds no URL.
        return backupDomainManager.buildBackupUrl(errHostName, errUrlPath)
    }

    /**
     * 清除错误请求路径的备用域名记录
     */
    fun clearErrBackUpRecord(errUrlPath: String?, isReqSuccess: Boolean) {
        // isReqSuccess is passed through so the manager can treat a successful retry differently
        // from a failed one.
        backupDomainManager.clearBackupDomain(errUrlPath, isReqSuccess)
    }

    /**
     * 根据请求域名和路径获取重试用的备用HttpUrl
     */
    fun loadRetryHttpUrlByDomainAndPath(reqHostName: String?, encodedPath: String?): HttpUrl? {
        // Nullable in and out. The returned HttpUrl is whatever the manager builds for this host
        // and encoded path.
        return backupDomainManager.getBackupHttpUrl(reqHostName, encodedPath)
    }

    /**
     * 处理web服务的url加载错误
     *
     * @param errorCode      错误码
     * @param description    错误说明
     * @param failingUrl    错误url
     * @param retryErrCodeAry 属于重试集合内的错误码
     * @param onExecRetryLoad 回调指定url字符串，用于重试webView
     * @param finallyWebLoadError 最终加载失败时触发
     */
    fun handleWebLoadUrlError(
        errorCode: Int,
        description: String?,
        failingUrl: String?,
        retryErrCodeAry: ArrayList<Int>? = arrayListOf(-2, -5, -6, -8, -1),
        onExecRetryLoad: (String?) -> Unit,
        finallyWebLoadError: () -> Unit
    ) {
        // retryErrCodeAry defaults to a fixed list of five codes; pass another list to change
        // which error codes lead to onExecRetryLoad. Both callbacks go to the manager unchanged.
        backupDomainManager.handleWebLoadError(
            errorCode,
            description,
            failingUrl,
            retryErrCodeAry,
            onExecRetryLoad,
            finallyWebLoadError
        )
    }

    /**
     * 域名健康探测
     *
     * @param domains 域名列表
     * @param isParallel 是否并行探测，默认并行
     * @param probeTimeoutConfig 探测独立超时配置，默认均为1500
     * @param staggerIntervalMills 延迟启动间隔（毫秒）
     * @param requestTimeoutMills 单个请求超时时间（毫秒）
     * @param globalTimeoutMills 全局超时时间（毫秒）
     * @param callback 探测完成回调，在主线程返回结果
     */
    fun probeDomainsHealth(
        domains: List<String>,
        isParallel: Boolean = true,
        probeTimeoutConfig: QyNetTimeoutConfig? = null,
        staggerIntervalMills: Long = 250,
        requestTimeoutMills: Long = 3000,
        globalTimeoutMills: Long = 5000,
        callback: OnQyNetDomainProbeCallback
    ) {
        // A fresh client is built on every call. It is configured with the shared SSL manager and
        // the host overrides, so probes follow the same settings those components apply.
        val okHttpClient = OkHttpClient().newBuilder().apply {
            qyNetSslManager.applyTo(this)
            QyNetHostOverride.applyTo(this)
        }.build()

        // A null probeTimeoutConfig falls back to 1500 ms for each of its three values. Stagger,
        // per-request and global timeouts come from the arguments: 250, 3000 and 5000 ms by
        // default.
        val prober = QyNetDomainProber(
            baseClient = okHttpClient,
            probeTimeoutConfig = probeTimeoutConfig ?: QyNetTimeoutConfig(1500L, 1500L, 1500L),
            staggerInterval = staggerIntervalMills,
            requestTimeout = requestTimeoutMills,
            globalTimeout = globalTimeoutMills
        )
        prober.probeDomains(domains, isParallel) { result ->
            // 确保在主线程调用回调
            Handler(Looper.getMainLooper()).post {
                // Posting makes onProbeFinished run on the main thread whichever thread the prober
                // finishes on. It is always queued and never run inline.
                callback.onProbeFinished(result)
            }
        }
    }

    /**
     * 获取saas令牌缓存
     */
    fun getCacheSaasToken(
        appIdVal: String?,
        productLineVal: String?
    ): String? = qyNetSaasManager.getSaasToken(appIdVal, productLineVal)

    /**
     * 设置saas令牌缓存
     */
    fun putCacheSaasToken(
        appIdVal: String?,
        productLineVal: String?,
        tokenVal: String?
    ): Boolean = qyNetSaasManager.saveSaasToken(appIdVal, productLineVal, tokenVal)

    /**
     * 清除所有saas令牌缓存
     */
    fun clearAllCacheSaasToken() {
        // Also triggered by updateQyUserToken when a null or blank token arrives with
        // isLogoutClearSaasToken true.
        qyNetSaasManager.clearAllSaasTokens()
    }

    /**
     * 设置自定义域名校验器
     */
    fun setSelfHostNameVerifier(
        onNetSelfHostNameVerifier: OnQyNetSelfHostNameVerifier? = null
    ) {
        // Stored in the same qyNetSslManager that probeDomainsHealth applies to its probe client.
        qyNetSslManager.setSelfHostNameVerifier(onNetSelfHostNameVerifier)
    }

    /**
     * 设置自定义使用的SSL/TLS协议版本
     */
    fun setSelfUseSslProtocols(
        selfUseSslProtocols: Array<TlsVersion>?,
        isStopSelfSslProtocolNotSupport: Boolean? = false
    ) {
        // Both values are handed to qyNetSslManager, which probeDomainsHealth applies to every
        // probe client it builds afterwards.
        qyNetSslManager.setSslProtocols(selfUseSslProtocols, isStopSelfSslProtocolNotSupport)
    }

    /*
     * 记录最近一次请求地址
     */
    fun setLastRequestUrl(requestUrlPath: String?) {
        // Sets currentBaseUrl on the executor. Until the first request creates the executor, this
        // call does nothing because of the safe call.
        requestExecutor?.currentBaseUrl = requestUrlPath
    }

    /*
     * 更新本地全局用户令牌
     * isLogoutClearSaasToken: 令牌为空时是否清除所有saas令牌缓存
     */
    fun updateQyUserToken(
        qyUserTokenVal: String?,
        qyUserTokenKey: String? = "Login-Credential",
        isLogoutClearSaasToken: Boolean = true
    ) {
        // Both fields are replaced on every call, so omitting the key resets it to
        // "Login-Credential".
        this.qyUserTokenVal = qyUserTokenVal
        this.qyUserTokenKey = qyUserTokenKey
        // 令牌值不直接输出到日志
        val maskedTokenVal = if (this.qyUserTokenVal.isNullOrBlank()) this.qyUserTokenVal else "******"
        QyNetUtilsTool.getInstance()
            .log("==updateQyUserToken====>${this.qyUserTokenKey}==>${maskedTokenVal}==>${isLogoutClearSaasToken}")
        // A null or blank token with isLogoutClearSaasToken true clears every cached Saas token. A
        // non-blank token never touches that cache.
        if (this.qyUserTokenVal.isNullOrBlank() && isLogoutClearSaasToken) {
            qyNetSaasManager.clearAllSaasTokens()
        }
    }

    /**
     * 更新本地全局请求头map(同key会被覆盖替换)
     */
    fun updateCommonHeaderMap(
        commonHeaderMap: Map<String, String>?,
        isVerboseOutput: Boolean? = false
    ) {
        // A null map changes nothing, but the call is still logged.
        commonHeaderMap?.let {
            // The map is created lazily as a ConcurrentHashMap. If the config already has a map,
            // entries are written into that existing map.
            if (initConfig.commonHeaderMap == null) {
                initConfig.commonHeaderMap = ConcurrentHashMap()
            }
            initConfig.commonHeaderMap!!.apply {
                // Entries are put one by one, so same keys are overwritten and other keys are
                // kept. Example: {A=1, B=2} updated with {B=3} gives {A=1, B=3}.
                for (entry in commonHeaderMap) {
                    put(entry.key, entry.value)
                }
            }
        }
        // isVerboseOutput is passed on as the log call's second argument.
        QyNetUtilsTool.getInstance()
            .log("==updateCommonHeaderMap====>${commonHeaderMap}", isVerboseOutput)
    }

    /**
     * 更新本地全局User-Agent
     */
    fun updateCommonUserAgent(commonUserAgent: String?) {
        // Overwrites the value as given, so passing null clears the common User-Agent.
        initConfig.commonUserAgent = commonUserAgent
        QyNetUtilsTool.getInstance()
            .log("==updateCommonUserAgent====>${initConfig.commonUserAgent}")
    }

    /**
     * 更新本地全局SaasService配置
     */
    fun updateCommonSaasConfig(
        commonSaasConfig: QyNetSaasConfigBean?,
    ) {
        // Replaces the whole Saas config object; null clears it.
        initConfig.commonSaasConfig = commonSaasConfig
        QyNetUtilsTool.getInstance()
            .log("==updateCommonSaasConfig====>${commonSaasConfig}")
    }

    /**
     * 默认空实现的请求回调
     */
    abstract class QyNetRequesterDefCallback<T> : QyNetRequesterAllCallback<T> {
        /**
         * Successful data is ignored unless a subclass overrides this.
         */
        override fun onSuccess(data: T?, reqFlagParam: Any?) {}

        /**
         * Returning false means reportNotInitError never calls the error hook for subclasses that
         * keep this default.
         */
        override fun onFailure(
            errCode: Int,
            errMsg: String?,
            httpCode: Int,
            reqFlagParam: Any?
        ): Boolean = false
    }

    /**
     * 注入全局日志事件监听
     */
    fun injectDoLogAspectListener(onQyNetLogEventListener: OnQyNetLogEventListener?) {
        // Set on the QyNetUtilsTool singleton, so it replaces any listener injected before; null
        // removes it.
        QyNetUtilsTool.getInstance().logEventListener = onQyNetLogEventListener
    }

    /**
     * 注入全局日志输出检查转换器
     */
    fun injectDoLogCheckConverter(onQyReqLogCheckConverter: OnQyNetLogCheckConverter?) {
        // Also stored on the QyNetUtilsTool singleton, replacing any earlier converter.
        QyNetUtilsTool.getInstance().logCheckConverter = onQyReqLogCheckConverter
    }

    /**
     * 设置备用域名数据解析器
     */
    fun setQyNetBackupDomainDataToListParser(
        onQyNetBackupDomainDataToListParser: OnQyNetBackupDomainDataToListParser?
    ) {
        // The parser is held by the backup domain manager and replaces any earlier one.
        backupDomainManager.setDataParser(onQyNetBackupDomainDataToListParser)
    }

    /**
     * 配置流控监听
     */
    fun setQyNetFlowControlConfigurator(listener: OnQyNetFlowControlListener?) {
        // Replaces the listener on the shared flow controller; null is passed on unchanged.
        qyNetFlowController.setFlowControlListener(listener)
    }

    /**
     * 清除流控计时数据
     */
    fun removeQyNetFlowControlTimerData(removePath: String? = null) {
        // Clears only the blocked-path timer state. Token state is separate and is cleared by
        // removeQyNetFlowControlTokenData.
        qyNetFlowController.clearBlockedPath(removePath)
    }

    /**
     * 清除流控令牌数据
     */
    fun removeQyNetFlowControlTokenData(removePath: String? = null) {
        // Clears token state only. The blocked-path timers are cleared by
        // removeQyNetFlowControlTimerData.
        qyNetFlowController.clearPathToken(removePath)
    }

    /**
     *  判断异常是否为网络异常
     */
    fun isNetworkException(e: Throwable): Boolean =
        QyNetUtilsTool.getInstance().isNetworkException(e)

    /**
     * 注册网络请求的全局监听器
     */
    fun bindQyNetRequesterTrackEventListener(qyNetRequesterTrackEventListener: QyNetRequesterTrackEventListener) {
        // Duplicates are found by equals, so binding the same listener twice keeps one entry, and
        // a single unbind removes it completely.
        if (!qyNetRequesterTrackEventListeners.contains(qyNetRequesterTrackEventListener)) {
            qyNetRequesterTrackEventListeners.add(qyNetRequesterTrackEventListener)
        }
    }

    /**
     * 注销网络请求的全局监听器
     */
    fun unbindQyNetRequesterTrackEventListener(qyNetRequesterTrackEventListener: QyNetRequesterTrackEventListener) {
        // Removes the first equal entry. Unbinding a listener that was never bound does nothing.
        qyNetRequesterTrackEventListeners.remove(qyNetRequesterTrackEventListener)
    }

    /**
     * 监听网络请求情况接口
     */
    interface QyNetRequesterTrackEventListener {
        /**
         * 单次请求流程结束事件
         */
        fun onQyOnceRequestEvent(
            requestUrl: String?,// 原始入参请求路径地址
            qyNetOnceRequestBean: QyNetOnceRequestBean?,// 单次请求信息
            responseMap: Map<String, List<String>>?
        )
    }
}
