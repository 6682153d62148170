/*
 * Sets up TLS on an OkHttpClient.Builder in one of two ways. If a verifier callback is set,
 * applyTo hands the builder to it, and the callback may install its own socket factory, trust
 * manager and hostname verifier. Otherwise applyTo builds a TLS SSLContext on the platform default
 * trust manager and wraps its socket factory. The wrapper catches every socket it creates,
 * attaches a handshake logger and limits the enabled protocols to those in both the configured
 * TlsVersion list and the socket's supported list, in configured order. The verifier must be set
 * before applyTo. The protocol fields are read again each time a socket is created.
 */
package com.qy.net.requester.components

import android.annotation.SuppressLint
import com.qy.net.requester.QyNetRequester
import com.qy.net.requester.listener.OnQyNetSelfHostNameVerifier
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import com.qy.net.requester.tools.QyNetUtilsTool
import java.net.InetAddress
import java.net.Socket
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.HandshakeCompletedEvent
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class QyNetSslManager {

    /**
     * Gives the order of preference used by ProtocolOrderComparator. Null or empty leaves each
     * socket's default protocols untouched.
     */
    private var selfSslProtocols: Array<TlsVersion>? = null
    /**
     * Only true makes an empty intersection throw. Null and false both fall back to logging and
     * the socket's defaults.
     */
    private var stopSelfSslProtocolNotSupport: Boolean? = false
    /**
     * When this is non-null, applyTo never installs WrapSSLSocketFactory, so selfSslProtocols has
     * no effect on that path.
     */
    private var selfHostNameVerifier: OnQyNetSelfHostNameVerifier? = null

    private fun acceptAllHostnames(hostName: String?, session: SSLSession?): Boolean {
        // 调试模式下允许所有主机名
        return true
    }

    /**
     * Initialising the factory with a null KeyStore makes it use the platform's default trusted CA
     * store. The first manager is cast to X509TrustManager; if the cast fails, the exception
     * reaches applyTo's catch.
     */
    private fun createTrustManager(isDebug: Boolean): X509TrustManager {
        val defaultTrustManagerFactory = TrustManagerFactory.getInstance(
            TrustManagerFactory.getDefaultAlgorithm()
        )
        defaultTrustManagerFactory.init(null as KeyStore?)

        return defaultTrustManagerFactory.trustManagers[0] as X509TrustManager
    }

    // 信任所有证书的 TrustManager 实现（仅用于开发调试环境）
    @SuppressLint("CustomX509TrustManager")
    class TrustAllTrustManager : X509TrustManager {
        @SuppressLint("TrustAllX509TrustManager")
        override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) {
            // 不进行任何证书验证
        }

        @SuppressLint("TrustAllX509TrustManager")
        override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) {
            // 不进行任何证书验证
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return arrayOf() // 返回空数组
        }
    }

    // 包装 SSLSocketFactory 以设置协议
    inner class WrapSSLSocketFactory(
        private val delegate: SSLSocketFactory,
    ) : SSLSocketFactory() {

        /**
         * Sorts names by their index in selfSslProtocols, matched on javaName, with unlisted names
         * placed first. Only intersection members are sorted, so each is found. Example:
         * configured [TLSv1_3, TLSv1_2] sorts {"TLSv1.2","TLSv1.3"} into "TLSv1.3","TLSv1.2".
         */
        inner class ProtocolOrderComparator(private val manager: QyNetSslManager) : Comparator<String> {
            override fun compare(o1: String?, o2: String?): Int {
                val index1: Int = manager.selfSslProtocols!!.indexOfFirst { it.javaName == o1 }
                val index2: Int = manager.selfSslProtocols!!.indexOfFirst { it.javaName == o2 }
                return if (index1 == -1 && index2 == -1) {
                    0
                } else if (index1 == -1) {
                    -1
                } else if (index2 == -1) {
                    1
                } else {
                    index1.compareTo(index2)
                }
            }
        }

        /**
         * The listener is added before any protocol change, so handshakes are logged even when no
         * protocols are configured. The same socket instance is returned.
         */
        private fun applyProtocols(socket: SSLSocket): SSLSocket {
            socket.addHandshakeCompletedListener { event ->
                logHandshake(socket, event)
            }

            // 设置协议版本 Java 名称联动
            selfSslProtocols?.takeIf { it.isNotEmpty() }?.let { qyNetTLSVersions ->
                val qyNetRequestTLS: Set<String> =
                    qyNetTLSVersions.map { it.javaName }.toSet()

                // 获取系统支持协议
                val systemSupported: Set<String> = socket.supportedProtocols.toSet()

                // 取协议客户端合系统协议
                val applyProtocol: Array<String> =
                    qyNetRequestTLS.intersect(systemSupported).sortedWith(
                        ProtocolOrderComparator(this@QyNetSslManager)
                    ).toTypedArray()


                // The branch depends on the intersection's size. Example: configured TLSv1.3,
                // TLSv1.2 and TLSv1.1 on a socket supporting TLSv1.2 and TLSv1.3 gives two of
                // three, so the partial branch logs and enables "TLSv1.3,TLSv1.2". Configuring
                // only TLSv1.3 against a TLSv1.2-only socket gives an empty result.
                if (applyProtocol.isEmpty()) {
                    if (stopSelfSslProtocolNotSupport == true) {
                        val msg = "自定义Ssl协议与系统支持无交集！用户协议: ${qyNetRequestTLS.joinToString(",")} 系统支持协议: ${systemSupported.joinToString(",")}"
                        // Thrown inside createSocket, at connection time, not inside applyTo's
                        // try. It therefore fails that connection attempt rather than being
                        // logged.
                        throw UnsupportedOperationException(msg)
                    } else {
                        // enabledProtocols is not assigned here, so the socket keeps its own
                        // defaults.
                        val logMsg = "====checkSetHttpsCertificate(${socket.inetAddress?.hostAddress})==>自定义Ssl协议与系统支持无交集，使用系统默认协议"
                        QyNetUtilsTool.getInstance().log(logMsg, needLogStack = true)
                    }
                } else if (applyProtocol.size < qyNetRequestTLS.size) {
                    // Protocols are enabled before the log line is built. The log reads the socket
                    // address, not socket.session, because SSLSocket.getSession starts the handshake.
                    socket.enabledProtocols = applyProtocol
                    val logMsg = "====checkSetHttpsCertificate(${socket.inetAddress?.hostAddress})==>部分自定义Ssl协议未生效，最终启用: ${applyProtocol.joinToString(",")}"
                    QyNetUtilsTool.getInstance().log(logMsg, needLogStack = true)
                } else {
                    // 完全匹配，设置为启用的协议
                    socket.enabledProtocols = applyProtocol
                }
            }
            return socket
        }

        /**
         * Reads the negotiated protocol from the event's session, so logging does not touch
         * socket.session.
         */
        private fun logHandshake(socket: SSLSocket, event: HandshakeCompletedEvent) {
            val logMsg = buildString {
                append("====checkSetHttpsCertificate(${event.session.peerHost})==>")
                append("系统支持协议:${socket.supportedProtocols.joinToString(",")}==>")
                append("协商使用协议:${event.session.protocol}")
            }
            QyNetUtilsTool.getInstance().log(logMsg, needLogStack = true)
        }

        override fun createSocket(
            host: String,
            port: Int,
        ): SSLSocket {
            // An SSLContext socket factory returns SSLSocket instances; the cast is what gives
            // applyProtocols access to the protocol setters.
            val socket = delegate.createSocket(host, port) as SSLSocket
            //配置协议
            return applyProtocols(socket)
        }

        override fun createSocket(
            host: String,
            port: Int,
            localHost: InetAddress,
            localPort: Int,
        ): SSLSocket {
            val socket = delegate.createSocket(host, port, localHost, localPort) as SSLSocket
            //配置协议
            return applyProtocols(socket)
        }

        /**
         * Cipher suites pass through from the delegate unchanged; only protocols are adjusted.
         */
        override fun getDefaultCipherSuites(): Array<String> {
            return delegate.defaultCipherSuites
        }

        override fun getSupportedCipherSuites(): Array<String> {
            return delegate.supportedCipherSuites
        }

        override fun createSocket(address: InetAddress, port: Int): SSLSocket {
            val socket = delegate.createSocket(address, port) as SSLSocket
            //配置协议
            return applyProtocols(socket)
        }

        override fun createSocket(
            address: InetAddress,
            port: Int,
            localAddress: InetAddress,
            localPort: Int,
        ): SSLSocket {
            val socket =
                delegate.createSocket(address, port, localAddress, localPort) as SSLSocket
            //配置协议
            return applyProtocols(socket)
        }

        /**
         * Layers TLS over the already-connected socket s. With autoClose true, closing the TLS
         * socket also closes s.
         */
        override fun createSocket(
            s: Socket,
            host: String,
            port: Int,
            autoClose: Boolean,
        ): SSLSocket {
            val socket = delegate.createSocket(s, host, port, autoClose) as SSLSocket
            //配置协议
            return applyProtocols(socket)
        }

    }

    fun applyTo(builder: OkHttpClient.Builder) {
        val isDebug = QyNetRequester.getInstance().initConfig.isDebug

        // On any exception the builder keeps whatever was set before the failure, and the client
        // falls back to OkHttp's default TLS setup for anything not yet set.
        try {
            if (selfHostNameVerifier != null) {
                // The event listener is installed only on this path. The wrapper path logs through
                // its own handshake listener instead.
                builder.eventListener(HandshakeLoggingListener())
                // Changes made inside this lambda reach the client only if the callback runs
                // before the builder is built. A socket factory is installed only when both it and
                // its trust manager are non-null, because OkHttp's sslSocketFactory takes the
                // pair.
                selfHostNameVerifier?.onSelfHostNameVerifier("") { selfSslSocketFactory, selfTrustManager, selfHostnameVerifier ->
                    if (selfSslSocketFactory != null && selfTrustManager != null) {
                        builder.sslSocketFactory(selfSslSocketFactory, selfTrustManager)
                    }
                    selfHostnameVerifier?.let {
                        builder.hostnameVerifier(selfHostnameVerifier)
                    }
                }
            } else {
                var trustManager = createTrustManager(isDebug)

                val sslContext =
                    SSLContext.getInstance("TLS").apply {
                        // Null key managers mean no client certificate is offered. The same
                        // trustManager is passed to OkHttp below so that both agree on which
                        // certificates to trust.
                        init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
                    }

                //配置证书与协议(服务器证书验证)
                builder.sslSocketFactory(
                    WrapSSLSocketFactory(
                        delegate = sslContext.socketFactory,
                    ),
                    trustManager
                )
            }
        } catch (e: Exception) {
            // Only the message is logged, not the stack trace.
            QyNetUtilsTool.getInstance().log("=====checkSetHttpsCertificate===>Err:${e.message}")
        }

    }

    /**
     * Must be called before applyTo, which reads this field once while configuring.
     */
    fun setSelfHostNameVerifier(onNetSelfHostNameVerifier: OnQyNetSelfHostNameVerifier? = null) {
        this.selfHostNameVerifier = onNetSelfHostNameVerifier
    }

    /**
     * Stored values are read on every socket created by an already-built wrapper, so later calls
     * change protocol selection for later connections.
     */
    fun setSslProtocols(
        selfUseSslProtocols: Array<TlsVersion>?,
        isStopSelfSslProtocolNotSupport: Boolean? = false,
    ) {
        this.selfSslProtocols = selfUseSslProtocols
        this.stopSelfSslProtocolNotSupport = isStopSelfSslProtocolNotSupport
    }

    /**
     * The supported list printed here comes from the default SSLContext's engine, not from the
     * socket used. A null handshake prints as "null".
     */
    class HandshakeLoggingListener : EventListener() {
        override fun secureConnectEnd(call: Call, handshake: Handshake?) {
            QyNetUtilsTool.getInstance()
                .log(
                    "====secureConnectEnd(${call.request().url.encodedPath})==>系统支持协议:${
                        SSLContext.getDefault().createSSLEngine().supportedProtocols.joinToString(
                            ","
                        )
                    }" + "==>协商使用协议:${handshake?.tlsVersion}", needLogStack = true
                )
        }
    }
}
