/*
 * Probes a list of hosts by sending each one an HTTP HEAD request, and reports per-host DNS, TCP,
 * TLS and time-to-headers timings along with the status code. probeDomains hands the work to a
 * single coordinator thread. In parallel mode it submits every probe to a worker pool, spaced by
 * staggerInterval, and then collects the results; in serial mode it runs them one at a time. Both
 * modes share one globalTimeout budget, and once it is spent they stop starting real requests.
 * Each probe builds a throwaway OkHttpClient whose TimingListener timestamps become the result
 * fields. onFinished receives one result per input domain in input order, with -1 values and an
 * errorMsg for failures or timeouts.
 */
package com.qy.net.requester.components

import com.qy.net.requester.bean.QyNetDomainProbeResult
import com.qy.net.requester.bean.QyNetTimeoutConfig
import okhttp3.Call
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.Callable
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * 域名探测器
 *
 * 设计原则：
 * - 并行探测：按 staggerInterval 间隔（默认250ms）依次提交探测任务，
 *   全部提交后在全局超时内逐个等待结果
 * - 串行探测：按列表顺序依次探测，每个之间间隔 staggerInterval
 */
internal class QyNetDomainProber(
    private val baseClient: OkHttpClient,
    private val probeTimeoutConfig: QyNetTimeoutConfig,
    /** 相邻两次探测的间隔（ms） */
    private val staggerInterval: Long = 250,
    /** 单请求超时（ms） */
    private val requestTimeout: Long = 3000,
    /** 全局超时（ms） */
    private val globalTimeout: Long = 5000,
) {

    /** 按 isParallel 选择并行或串行探测，在协调线程中执行，完成后通过 onFinished 回调 */
    fun probeDomains(
        domains: List<String>,
        isParallel: Boolean,
        onFinished: (List<QyNetDomainProbeResult>) -> Unit
    ) {
        // The call returns at once, and results arrive later through onFinished on the coordinator
        // thread. An empty domain list yields an empty result list.
        if (isParallel) {
            runParallel(domains, onFinished)
        } else {
            runSequential(domains, onFinished)
        }
    }

    /** 探测协调线程：仅负责编排分批/超时，完成后回调（独立线程，不阻塞探测线程池） */
    private val coordinatorPool by lazy {
        // Core size 0 and max 1 with an unbounded queue allow at most one coordinator thread, so
        // concurrent probeDomains calls queue up and run one after another. The thread is a daemon
        // and exits after 30 s idle.
        ThreadPoolExecutor(
            0, 1, 30, TimeUnit.SECONDS,
            LinkedBlockingQueue(),
            ThreadFactory { r -> Thread(r, "QyNetDomainProbeCoordinator").apply { isDaemon = true } }).also { it.allowCoreThreadTimeOut(true) }
    }

    /** 探测工作线程：独立于协调线程，最多 4 个线程，使用 CallerRunsPolicy 防积压 */
    private val probePool by lazy {
        // A SynchronousQueue holds no tasks, so when all 4 workers are busy the next submission is
        // not queued. CallerRunsPolicy then runs it on the submitting coordinator thread, which
        // blocks for that whole probe before continuing its loop.
        ThreadPoolExecutor(
            0, 4, 30, TimeUnit.SECONDS,
            SynchronousQueue(),
            ThreadFactory { r -> Thread(r, "QyNetDomainProber").apply { isDaemon = true } },
            ThreadPoolExecutor.CallerRunsPolicy()
        )
    }

    /**
     * 若域名无 scheme 则默认补 https:// ，保证 HEAD 探测走 HTTPS
     */
    private fun ensureScheme(domain: String): String {
        return if (!domain.startsWith("http")) "https://$domain" else domain
    }

    private fun runParallel(
        domains: List<String>,
        onFinished: (List<QyNetDomainProbeResult>) -> Unit
    ) {
        coordinatorPool.execute {
            // The deadline is fixed once, so submission, stagger sleeps and result waits all draw
            // on the same globalTimeout budget.
            val deadline = System.currentTimeMillis() + globalTimeout
            // 已提交给 probePool 的任务（全部提交后逐个等待）
            val futures = mutableListOf<Pair<String, Future<QyNetDomainProbeResult>>>()

            // 阶段1：逐个提交到 probePool，stagger 间隔
            for (i in domains.indices) {
                val domain = domains[i]
                // 全局超时后不再发起探测，仅提交超时结果
                if (System.currentTimeMillis() >= deadline) {
                    // Past the deadline a ready-made failure is still wrapped in a future, so
                    // phase 2 handles every domain the same way and output order matches input
                    // order.
                    futures.add(
                        domain to probePool.submit(
                            Callable {
                                QyNetDomainProbeResult(
                                    domain = domain,
                                    ttfb_ms = -1L,
                                    tcp_ms = -1L, ssl_ms = -1L, dns_ms = -1L, httpCode = -1,
                                    errorMsg = "global timeout before submit"
                                )
                            })
                    )
                    continue
                }

                futures.add(
                    domain to probePool.submit(
                        Callable {
                            probeDomain(domain)
                        })
                )

                // stagger：除最后一个外，等待 staggerInterval 再提交下一个
                if (i < domains.size - 1) {
                    // The sleep is capped by the time left, so it never carries the loop past the
                    // deadline. With 100 ms left and staggerInterval 250 it sleeps 100 ms; with
                    // nothing left it does not sleep.
                    val staggerWait = minOf(staggerInterval, maxOf(0, deadline - System.currentTimeMillis()))
                    if (staggerWait > 0) Thread.sleep(staggerWait)
                }
            }

            // 阶段2：逐个等待 future 结果，全局 deadline 控制
            val results = mutableListOf<QyNetDomainProbeResult>()
            for ((domainName, future) in futures) {
                // Once the deadline passes, every future not yet read is cancelled and reported as
                // "global timeout", including any whose probe had already finished.
                val remaining = deadline - System.currentTimeMillis()
                if (remaining <= 0) {
                    future.cancel(true)
                    results.add(
                        QyNetDomainProbeResult(
                            domain = domainName,
                            ttfb_ms = -1L,
                            tcp_ms = -1L, ssl_ms = -1L, dns_ms = -1L, httpCode = -1,
                            errorMsg = "global timeout"
                        )
                    )
                } else {
                    try {
                        // Each wait is the smaller of requestTimeout and the global time left,
                        // counted from when waiting starts rather than from submission. With the
                        // defaults and three domains, submissions happen at roughly 0, 250 and 500
                        // ms. The first wait then starts near 500 ms with 4500 ms left, so it is
                        // capped at 3000 ms.
                        val result = future.get(minOf(requestTimeout, remaining), TimeUnit.MILLISECONDS)
                        results.add(result)
                    } catch (e: Exception) {
                        future.cancel(true)
                        results.add(
                            QyNetDomainProbeResult(
                                domain = domainName,
                                ttfb_ms = -1L,
                                tcp_ms = -1L, ssl_ms = -1L, dns_ms = -1L, httpCode = -1,
                                errorMsg = e.message ?: "unknown error"
                            )
                        )
                    }
                }
            }

            // The callback runs on the coordinator thread, so a slow callback delays any queued
            // probeDomains calls.
            onFinished(results)
        }
    }

    private fun runSequential(
        domains: List<String>,
        onFinished: (List<QyNetDomainProbeResult>) -> Unit
    ) {
        // Serial mode keeps the same deadline rules but waits for each probe before starting the
        // next.
        coordinatorPool.execute {
            val deadline = System.currentTimeMillis() + globalTimeout

            val results = mutableListOf<QyNetDomainProbeResult>()
            for ((idx, domain) in domains.withIndex()) {
                val remaining = deadline - System.currentTimeMillis()
                // After the deadline, the remaining domains get a timeout result without any
                // request being sent.
                if (remaining <= 0) {
                    results.add(
                        QyNetDomainProbeResult(
                            domain = domain,
                            ttfb_ms = -1L,
                            tcp_ms = -1L, ssl_ms = -1L, dns_ms = -1L, httpCode = -1,
                            errorMsg = "global timeout"
                        )
                    )
                    continue
                }

                // Even in serial mode the probe runs on the worker pool, so the wait can be
                // bounded by waitMs and the probe cancelled.
                val future = probePool.submit(Callable { probeDomain(domain) })
                val waitMs = minOf(requestTimeout, remaining)
                try {
                    results.add(future.get(waitMs, TimeUnit.MILLISECONDS))
                } catch (e: Exception) {
                    future.cancel(true)
                    results.add(
                        QyNetDomainProbeResult(
                            domain = domain,
                            ttfb_ms = -1L,
                            tcp_ms = -1L, ssl_ms = -1L, dns_ms = -1L, httpCode = -1,
                            errorMsg = e.message ?: "unknown error"
                        )
                    )
                }

                // 串行模式：除最后一个外，等待 staggerInterval 再探测下一个
                if (idx < domains.size - 1) {
                    // The pause happens after every probe except the last, whether it succeeded or
                    // failed, and is capped by the time left.
                    val staggerWait = minOf(staggerInterval, maxOf(0, deadline - System.currentTimeMillis()))
                    if (staggerWait > 0) Thread.sleep(staggerWait)
                }
            }

            onFinished(results)
        }
    }

    private fun probeDomain(domain: String): QyNetDomainProbeResult {
        val scheme = ensureScheme(domain)
        // A new listener is created per probe because its fields hold the state of a single call.
        val timingListener = TimingListener()
        // The client is derived from baseClient, so it keeps baseClient's other settings. Its pool
        // keeps zero idle connections with a 1 ns keep-alive, so nothing is reused and each probe
        // pays, and measures, the full connection setup. The cache is off, and redirects are not
        // followed, so a 3xx is reported as its own status.
        val prober = baseClient.newBuilder()
            .connectTimeout(probeTimeoutConfig.connectTimeoutMill, TimeUnit.MILLISECONDS)
            .readTimeout(probeTimeoutConfig.readTimeoutMill, TimeUnit.MILLISECONDS)
            .writeTimeout(probeTimeoutConfig.writeTimeoutMill, TimeUnit.MILLISECONDS)
            .connectionPool(ConnectionPool(0, 1L, TimeUnit.NANOSECONDS))
            .dispatcher(Dispatcher())
            .cache(null)
            .followRedirects(false)
            .followSslRedirects(false)
            .eventListener(timingListener)
            .build()
        // 使用 HEAD 请求：只需确认服务器可达，无需下载响应体
        val request = Request.Builder().url(scheme)
            .head()
            .build()
        return try {
            // execute runs synchronously on the probe thread, so the listener is written and read
            // on the same thread.
            val response = prober.newCall(request).execute()
            val code = response.code
            // Only the status code is kept; closing the response frees its connection before
            // cleanup.
            response.close()
            QyNetDomainProbeResult(
                domain = domain,
                ttfb_ms = timingListener.requestDuration,
                tcp_ms = timingListener.connectDuration,
                ssl_ms = timingListener.secureConnectDuration,
                dns_ms = timingListener.dnsDuration,
                httpCode = code,
                errorMsg = null
            )
        } catch (e: Exception) {
            // On failure, any phase that completed keeps its timing, while phases that never
            // happened stay -1.
            QyNetDomainProbeResult(
                domain = domain,
                ttfb_ms = timingListener.requestDuration,
                tcp_ms = timingListener.connectDuration,
                ssl_ms = timingListener.secureConnectDuration,
                dns_ms = timingListener.dnsDuration,
                httpCode = -1,
                errorMsg = e.message ?: "unknown error"
            )
        } finally {
            // Runs on success and on failure, releasing the per-probe client's pooled connections
            // and its dispatcher's executor.
            prober.connectionPool.evictAll()
            prober.dispatcher.executorService.shutdown()
        }
    }


    /** Timing listener for domain probe — records DNS / connect / TLS / request timestamps. */
    private class TimingListener : EventListener() {
        /**
         * Timestamps are wall-clock milliseconds, and 0 means the event was not seen; each
         * duration getter returns -1 unless both of its endpoints are set.
         */
        private var callStartTime: Long = 0
        private var dnsStartTime: Long = 0
        private var dnsEndTime: Long = 0
        private var connectStartTime: Long = 0
        private var secureConnectStartTime: Long = 0
        private var secureConnectEndTime: Long = 0
        private var connectEndTime: Long = 0
        private var responseHeadersStartTime: Long = 0

        val dnsDuration: Long
            get() = if (dnsStartTime != 0L && dnsEndTime != 0L) dnsEndTime - dnsStartTime else -1

        val secureConnectDuration: Long
            get() = if (secureConnectStartTime != 0L && secureConnectEndTime != 0L)
                secureConnectEndTime - secureConnectStartTime
            else -1

        val connectDuration: Long
            get() = if (connectStartTime != 0L) {
                // For HTTPS the TCP time ends where TLS begins. For example, connectStart 100,
                // secureConnectStart 140 and connectEnd 300 give 40, not 200. Without TLS,
                // connectEnd is used instead.
                val end = if (secureConnectStartTime > 0) secureConnectStartTime else connectEndTime
                if (end > 0) end - connectStartTime else -1
            } else -1

        /**
         * This measures from call start to the start of response headers, so it includes DNS,
         * connect and TLS time, and it is reported as ttfb_ms.
         */
        val requestDuration: Long
            get() = if (callStartTime != 0L && responseHeadersStartTime != 0L)
                responseHeadersStartTime - callStartTime
            else -1

        override fun callStart(call: Call) {
            callStartTime = System.currentTimeMillis()
        }

        override fun dnsStart(call: Call, domainName: String) {
            dnsStartTime = System.currentTimeMillis()
        }

        override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
            dnsEndTime = System.currentTimeMillis()
        }

        override fun connectStart(
            call: Call, inetSocketAddress: InetSocketAddress,
            proxy: Proxy,
        ) {
            connectStartTime = System.currentTimeMillis()
        }

        override fun connectEnd(
            call: Call, inetSocketAddress: InetSocketAddress,
            proxy: Proxy, protocol: Protocol?,
        ) {
            connectEndTime = System.currentTimeMillis()
        }

        override fun connectFailed(
            call: Call, inetSocketAddress: InetSocketAddress,
            proxy: Proxy, protocol: Protocol?,
            ioe: IOException,
        ) {
            // A failed attempt sets the connect end only if none was recorded yet, so
            // connectDuration still has an end point when connecting fails.
            if (connectEndTime == 0L) connectEndTime = System.currentTimeMillis()
        }

        override fun secureConnectStart(call: Call) {
            secureConnectStartTime = System.currentTimeMillis()
        }

        override fun secureConnectEnd(call: Call, handshake: Handshake?) {
            secureConnectEndTime = System.currentTimeMillis()
        }

        override fun responseHeadersStart(call: Call) {
            responseHeadersStartTime = System.currentTimeMillis()
        }
    }

}
