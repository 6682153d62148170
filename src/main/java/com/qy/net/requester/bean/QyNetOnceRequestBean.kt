/*
 * Holds the outcome of one network request: the hosts tried, HTTP status, error details and
 * elapsed time. The clock starts when the object is built. tryFinish stamps the duration only
 * once. cancel marks the request finished without stamping it, so later tryFinish calls fail and
 * any queued report action is dropped.
 */
package com.qy.net.requester.bean

import com.qy.net.requester.QyNetRequester
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.Volatile
import kotlin.ranges.coerceAtLeast

data class QyNetOnceRequestBean(
    var request_id: String = UUID.randomUUID().toString(),
    var api_name: String? = null,
    var request_path: String? = null,
    var success: Boolean? = null,
    var attempted_domains: MutableList<String> = CopyOnWriteArrayList(),
    var request_param: String? = null,
    var request_url: String? = null,
    var server_host: String? = null,
    var server_ip: String? = null,
    var error_code: Int? = -1009,
    var http_code: Int? = -1,
    var error_msg: String? = QyNetRequester.instance.initConfig.reqErrorStr,
    var response_origin: String? = null,
    var response_time: Long? = -1L,
) {
    /**
     * Marked volatile because it is read and cleared across threads; cancel sets it to null.
     */
    @Volatile
    @Transient
    internal var pending_report_action: (() -> Unit)? = null

    @Transient
    internal val start_monotonic_nanos = System.nanoTime()

    @Transient
    internal val finished = AtomicBoolean(false)

    @Transient
    internal val canceled = AtomicBoolean(false)

    internal fun cancel() {
        canceled.set(true)
        finished.compareAndSet(false, true)
        pending_report_action = null
    }

    internal fun finishDuration() {
        // The gap is clamped at zero and then truncated to whole milliseconds, so 2,500,000 ns
        // gives 2 ms.
        val elapsedNanos = (System.nanoTime() - start_monotonic_nanos).coerceAtLeast(0L)
        response_time = elapsedNanos / 1_000_000L
    }

    internal fun recordAttempt(host: String?) {
        // Null or blank hosts are skipped, and others are stored lower-cased with duplicates kept,
        // so "API.x" is recorded as "api.x".
        host?.takeIf { it.isNotBlank() }?.let { attempted_domains.add(it.lowercase()) }
    }

    internal fun recordHttpCompletion(code: Int, bodyComplete: Boolean) {
        http_code = code
        // A 204 with a complete body counts as success, but a 200 whose body did not complete does
        // not.
        success = bodyComplete && code in 200..299
    }

    // The explicit error code wins; otherwise a positive received HTTP code, else -1.
    internal fun recordTransportFailure(explicitErrorCode: Int?, receivedHttpCode: Int?) {
        success = false
        http_code = explicitErrorCode ?: receivedHttpCode?.takeIf { it > 0 } ?: -1
        explicitErrorCode?.let { error_code = it }
    }

    internal fun tryFinish(): Boolean {
        // The compare-and-set lets only the first caller win, so the duration is stamped once;
        // after cancel this always returns false.
        if (canceled.get() || !finished.compareAndSet(false, true)) {
            return false
        }
        finishDuration()
        return true
    }
}
