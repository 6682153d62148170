/*
 * An OkHttp interceptor that wraps a download response body so that every chunk read is reported
 * to an OnQyNetDownloadProgressListener. When a destination file is given, it also writes the body
 * into a per-URL .tmp file next to that file. It resumes from the .tmp length with a Range header
 * and renames the .tmp onto the destination at end of stream. A process-wide map of AtomicBoolean
 * locks, keyed by the destination's absolute path, lets only one download per destination run at a
 * time. intercept creates the lock; the wrapped body frees it at EOF, on close, or on a read or
 * write failure, so callers must read the body to the end or close it.
 */
package com.qy.net.requester

import com.qy.net.requester.listener.OnQyNetDownloadProgressListener
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio
import okio.buffer
import okio.Source
import com.qy.net.requester.tools.QyNetUtilsTool
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.io.RandomAccessFile
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * @see { 这里对下载请求进行一层拦截，设置Response 对应的 ResponseBody 包装继承自 ResponseBody 的类型，以此监听数据的传输过程}
 * @see {在每次写入流的时候，将写入的数据量和总数据量回调出去}
 */
class QyNetDownloadInterceptor(
    private val progressListener: OnQyNetDownloadProgressListener,
    private val progressFormat: Int? = null,
    /**
     * 设置后将在拦截器内直接写入该文件，并支持断点续传。
     * null 表示只回调下载进度，不写入文件。
     */
    private val resumeDestFile: File? = null,
) : Interceptor {

    /**
     * Kept in the companion, so the lock map is shared by every interceptor instance, not just
     * this one.
     */
    companion object {
        /** autoWriteMode 下在 Request.tag 中注入的标记 */
        internal val AUTO_DRAIN_TAG = Any()

        /** 以绝对路径为 key 的互斥锁 Map，防止同一目标文件并发写入 */
        private val runningLocks = ConcurrentHashMap<String, AtomicBoolean>()
    }

    /**
     * 拦截器
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // With no destination file there is nothing to guard, so a throwaway AtomicBoolean is
        // passed and no map entry is made.
        val key = resumeDestFile?.absolutePath ?: return download(chain, AtomicBoolean())
        val newLock = AtomicBoolean(true)
        // putIfAbsent returns null when the key was free, so lock becomes newLock; otherwise it
        // returns the lock of the download already running.
        val lock = runningLocks.putIfAbsent(key, newLock) ?: newLock
        QyNetUtilsTool.getInstance().log("=============>QyNetDownloadInterceptor lock: $lock",true)
        // Reference comparison: any lock other than the one just created means another download
        // holds this destination.
        if (lock !== newLock) {
            QyNetUtilsTool.getInstance().log("=============>QyNetDownloadInterceptor防重：当前下载尚未结束，忽略重复请求 key=$key")
            // A duplicate request fails at once instead of waiting for the running download to
            // finish.
            throw IOException("QyNetDownloadInterceptor: download already in progress")
        }
        return try {
            download(chain, lock)
        } catch (e: Exception) {
            lock.set(false)
            runningLocks.remove(key, lock)
            throw e
        }
    }

    /** 实际下载逻辑，[lock] 随 ResponseBody 交给 [DownloadProgressResponseBody] 释放 */
    private fun download(chain: Interceptor.Chain, lock: AtomicBoolean): Response {
        QyNetUtilsTool.getInstance().log("=============>使用QyNetDownloadInterceptor拦截下载进度:$resumeDestFile",true)
        // Progress-only mode: the body is wrapped without a file, lock or resume offset.
        if (resumeDestFile == null) {
            val originalResponse = chain.proceed(chain.request())
            return originalResponse.newBuilder()
                .body(originalResponse.body?.let {
                    DownloadProgressResponseBody(progressFormat, it, progressListener)
                })
                .build()
        }

        val requestUrl = chain.request().url.toString()
        // For example, destination a.apk gives a.apk_<first 8 hex of the URL's MD5>.tmp in the
        // same directory, so different URLs for one destination never share partial data.
        val tmpFile = buildTmpFile(resumeDestFile, requestUrl)
        // Every request sent below is built from this one, so the retry after 416 carries the same
        // tag.
        val originalRequest = chain.request().newBuilder()
            .tag(AUTO_DRAIN_TAG)
            .build()
        // The bytes left in the .tmp from an earlier attempt are the resume offset.
        val alreadyDownloaded = if (tmpFile.exists()) tmpFile.length() else 0L

        QyNetUtilsTool.getInstance().log(
            "=============>QyNetDownloadInterceptor tmpFile: $tmpFile；tmpFileExist: ${tmpFile.exists()}" +
                    "；alreadyDownloaded: $alreadyDownloaded",true
        )

        // For example, a 1000-byte .tmp produces the header "Range: bytes=1000-".
        val request = if (alreadyDownloaded > 0) {
            QyNetUtilsTool.getInstance().log(
                "=============>QyNetDownloadInterceptor断点续传，已下载:" +
                        "$alreadyDownloaded bytes，tmpFile:${tmpFile.absolutePath}"
            )
            originalRequest.newBuilder()
                .header("Range", "bytes=$alreadyDownloaded-")
                .build()
        } else {
            originalRequest
        }

        val originalResponse = chain.proceed(request)

        QyNetUtilsTool.getInstance().log("=============>QyNetDownloadInterceptor responseCode: ${originalResponse.code}",true)

        // HTTP 416：Range 无效，删除本地残余临时文件后重新下载
        if (originalResponse.code == 416) {
            QyNetUtilsTool.getInstance().log("=============>QyNetDownloadInterceptor收到416，删除tmpFile重新下载:${tmpFile.absolutePath}")
            // The rejected response is closed before the second request so its connection is
            // released.
            originalResponse.close()
            // The .tmp is deleted before the plain request, so the new body starts writing from an
            // empty file.
            tmpFile.delete()
            // 重新发起不带 Range 头的请求拉取完整文件
            val correctResponse = chain.proceed(originalRequest)
            return correctResponse.newBuilder()
                .body(correctResponse.body?.let {
                    DownloadProgressResponseBody(
                        progressFormat, it, progressListener,
                        resumeDestFile, requestUrl, 0L, correctResponse.code, lock
                    )
                })
                .build()
        }

        // An unsuccessful response gets no wrapping body that could free the lock, so the lock is
        // released here before the response is returned.
        if (!originalResponse.isSuccessful) {
            lock.set(false)
            runningLocks.remove(resumeDestFile.absolutePath, lock)
            return originalResponse
        }
        return originalResponse.newBuilder()
            .body(originalResponse.body?.let {
                DownloadProgressResponseBody(
                    progressFormat, it, progressListener,
                    resumeDestFile, requestUrl, if (originalResponse.code == 206) alreadyDownloaded else 0L, originalResponse.code, lock
                )
            })
            .build()
    }

    /** 根据目标文件和请求 URL 生成唯一临时文件名：destFile 所在目录 / destFile名_URLMD5前8位.tmp */
    private fun buildTmpFile(resumeDestFile: File, url: String): File {
        return File(resumeDestFile.parent, "${resumeDestFile.name}_${md5Prefix(url)}.tmp")
    }

    /** 返回 url 的 MD5 前 8 位十六进制字符 */
    private fun md5Prefix(url: String): String {
        return try {
            val md = MessageDigest.getInstance("MD5")
            val bytes = md.digest(url.toByteArray(Charsets.UTF_8))
            // Each byte becomes two hex digits and the first 8 characters, which come from the
            // first four bytes, are kept. The fallback uses hashCode in base 16, which can be
            // shorter than 8 characters or carry a minus sign.
            bytes.joinToString("") { "%02x".format(it) }.substring(0, 8)
        } catch (e: Exception) {
            url.hashCode().toString(16).take(8)
        }
    }

    /**
     * Wraps the real body. With a destination it writes the data to the .tmp and renames it at
     * EOF; without one it only reports progress. Byte counts start from alreadyDownloaded so that
     * resumed downloads report whole-file progress.
     */
    class DownloadProgressResponseBody(
        val progressFormat: Int? = null,
        private val responseBody: ResponseBody,
        private val progressListener: OnQyNetDownloadProgressListener,
        /** 非 null 时启用自动写文件模式 */
        private val resumeDestFile: File? = null,
        /** 请求 URL，用于 MD5 命名 .tmp 文件 */
        private val requestUrl: String? = null,
        /** 断点续传已下载字节数 */
        private val alreadyDownloaded: Long = 0L,
        /** HTTP 响应码，206 表示续传，200 表示全量 */
        private val responseCode: Int = 200,
        /** 同一目标文件的互斥锁，下载结束（完成或异常）时释放；null 表示不参与互斥 */
        private val runningLock: AtomicBoolean? = null,
    ) : ResponseBody() {

        /**
         * The wrapped source is cached so repeated source() calls share one stream and each byte
         * is counted once.
         */
        private var bufferedSource: BufferedSource? = null

        val isAutoWriteMode: Boolean get() = resumeDestFile != null

        override fun contentLength(): Long = responseBody.contentLength()

        override fun contentType(): MediaType? = responseBody.contentType()

        override fun source(): BufferedSource {
            if (bufferedSource == null) {
                // Wrapping happens lazily, on first access to the body.
                bufferedSource = source(responseBody.source()).buffer()
            }
            return bufferedSource!!
        }

        private fun source(source: Source): Source {
            // The counter, file handle and completion flag below belong to this one body's stream.
            return object : ForwardingSource(source) {
                // 已下载的总字节数（含断点续传已有字节）
                var totalBytes = alreadyDownloaded
                // RandomAccessFile 供 OutputStream 写入，read() 停止后立即 close 释放文件锁
                var randomAccessFile: RandomAccessFile? = null
                //完成标志，防止多次回调结束
                var completionNotified = false

                /**
                 * Closes the .tmp handle, clears the lock and drops the map entry only if it still
                 * points to this body's lock. A later download on the same destination is never
                 * unlocked by mistake.
                 */
                private fun release() {
                    try { randomAccessFile?.close() } catch (_: Exception) {}
                    randomAccessFile = null
                    runningLock?.set(false)
                    if (resumeDestFile != null && runningLock != null) {
                        runningLocks.remove(resumeDestFile.absolutePath, runningLock)
                    }
                }

                /**
                 * Closing before EOF also frees the lock, and the partial .tmp remains for a later
                 * Range resume.
                 */
                override fun close() {
                    release()
                    super.close()
                }

                /**
                 * @param sink 写入流
                 * @param byteCount 每次写入的数据大小
                 */
                @Throws(IOException::class)
                override fun read(sink: Buffer, byteCount: Long): Long {
                    val bytesRead: Long
                    try {
                        // A failed network read closes the handle and frees the lock. Bytes
                        // already written stay in the .tmp for the next attempt.
                        bytesRead = super.read(sink, byteCount)
                    } catch (e: Exception) {
                        // 异常情况下释放互斥锁，避免后续下载被永久阻塞
                        try { randomAccessFile?.close() } catch (_: Exception) {}
                        randomAccessFile = null
                        runningLock?.set(false)
                        if (resumeDestFile != null && runningLock != null) {
                            runningLocks.remove(resumeDestFile.absolutePath, runningLock)
                        }
                        throw e
                    }

                    if (resumeDestFile != null && requestUrl != null) {
                        // In file mode, -1 means the body is finished and the .tmp must be moved
                        // onto the destination.
                        if (bytesRead == -1L) {
                            // 下载结束，先关闭文件句柄再进行 renameTo
                            try { randomAccessFile?.close(); randomAccessFile = null } catch (_: Exception) {}
                            // Rebuilt with the same naming rule as buildTmpFile; if the two
                            // md5Prefix copies ever differed, this file would not be found.
                            val tmpFile = File(
                                resumeDestFile.parent,
                                "${resumeDestFile.name}_${md5Prefix(requestUrl)}.tmp"
                            )
                            if (tmpFile.exists()) {
                                // 先尝试 renameTo，失败时降级为 copy+delete
                                var renameSucceeded = tmpFile.renameTo(resumeDestFile)
                                if (!renameSucceeded) {
                                    try {
                                        tmpFile.copyTo(resumeDestFile, overwrite = true)
                                        tmpFile.delete()
                                        renameSucceeded = resumeDestFile.exists()
                                    } catch (copyEx: Exception) {
                                        QyNetUtilsTool.getInstance().log(
                                            "=============>QyNetDownloadInterceptor tmp改名失败:${copyEx.message}"
                                        )
                                    }
                                }
                                if (renameSucceeded && resumeDestFile.exists()) {
                                    QyNetUtilsTool.getInstance().log(
                                        "=============>QyNetDownloadInterceptor下载完成，文件已保存:" +
                                                resumeDestFile.absolutePath
                                    )
                                    // The completion flag keeps the 100% callback to a single
                                    // call, even if EOF is read more than once.
                                    if (!completionNotified) {
                                        completionNotified = true
                                        // The whole-file size is needed here. For example, a 206
                                        // with contentLength 4000 after 1000 resumed bytes gives
                                        // 5000. An unknown length (≤ 0) gives 0, and finalTotal
                                        // then reports the bytes counted instead.
                                        val total = if (contentLength() > 0) {
                                            if (responseCode == 206) contentLength() + alreadyDownloaded else contentLength()
                                        } else 0L
                                        val finalTotal = if (total > 0) total else totalBytes
                                        progressListener.onProgress(
                                            true,
                                            1.0,
                                            String.format(
                                                "%.${if (progressFormat != null && progressFormat > 0) progressFormat else 4}f", 1.0
                                            ),
                                            finalTotal,
                                            total
                                        )
                                    }
                                }
                            }
                            // EOF：释放互斥锁，允许同一目标文件的下一次下载开始
                            runningLock?.set(false)
                            if (runningLock != null) {
                                runningLocks.remove(resumeDestFile.absolutePath, runningLock)
                            }
                            return bytesRead
                        }

                        // totalBytes counts only data from this response on top of the resumed
                        // offset.
                        totalBytes += bytesRead

                        // 初始化 .tmp 文件句柄（首次写入时）
                        val tmpFile = File(
                            resumeDestFile.parent,
                            "${resumeDestFile.name}_${md5Prefix(requestUrl)}.tmp"
                        )
                        // 确保目标目录存在
                        resumeDestFile.parentFile?.mkdirs()
                        try {
                            // The file is opened once, on the first chunk. On 206 it seeks to its
                            // current end to append after the resumed bytes; otherwise it
                            // truncates any leftover data.
                            if (randomAccessFile == null) {
                                randomAccessFile = RandomAccessFile(tmpFile, "rw")
                                if (responseCode == 206) {
                                    randomAccessFile!!.seek(randomAccessFile!!.length())
                                } else {
                                    randomAccessFile!!.setLength(0L)
                                }
                            }

                            val raf = randomAccessFile!!
                            val outputStream = object : OutputStream() {
                                override fun write(b: Int) {
                                    raf.write(b)
                                }
                                override fun write(b: ByteArray, off: Int, len: Int) {
                                    raf.write(b, off, len)
                                }
                            }
                            // super.read appended bytesRead bytes to the end of sink, so the new
                            // chunk starts at sink.size - bytesRead. For example, 100 bytes
                            // already buffered plus 50 read gives a copy from offset 100 for 50
                            // bytes. The bytes stay in sink for the caller.
                            sink.copyTo(outputStream, sink.size - bytesRead, bytesRead)
                        } catch (e: Exception) {
                            // A write failure closes the file and frees the lock before
                            // rethrowing.
                            release()
                            throw e
                        }

                        // 回调进度：仅在未完成时回调，完成回调在读取结束时发出
                        val total = if (contentLength() > 0) {
                            if (responseCode == 206) contentLength() + alreadyDownloaded else contentLength()
                        } else 0L
                        // Progress is reported only while below the total, so 100% is announced
                        // just once, at EOF after the file is saved. With an unknown total, each
                        // chunk reports 0.0 progress and a total of 0.
                        if (total <= 0 || totalBytes < total) {
                            val progress = if (total > 0) totalBytes.toDouble() / total else 0.0
                            progressListener.onProgress(
                                false,
                                progress,
                                String.format("%.${if (progressFormat != null && progressFormat > 0) progressFormat else 4}f", progress),
                                totalBytes,
                                total
                            )
                        }
                    } else {
                        // Progress-only mode sends no callback at end of stream; completion is
                        // signalled by the last data chunk instead.
                        if (bytesRead == -1L) {
                            // 读取结束
                            return bytesRead
                        }

                        totalBytes += bytesRead

                        val total = if (contentLength() > 0) contentLength() else 0L
                        val progress = if (total > 0) totalBytes.toDouble() / total else 0.0
                        progressListener.onProgress(
                            total > 0 && totalBytes >= total,
                            progress,
                            String.format("%.${if (progressFormat != null && progressFormat > 0) progressFormat else 4}f", progress),
                            totalBytes,
                            total
                        )
                    }
                    return bytesRead
                }
            }
        }

        /** 返回 url 的 MD5 前 8 位十六进制字符 */
        private fun md5Prefix(url: String): String {
            // The nested class cannot reach the interceptor's private instance method, so it keeps
            // its own copy. It must produce exactly the same prefix for the rename to find the
            // .tmp.
            return try {
                val md = java.security.MessageDigest.getInstance("MD5")
                val bytes = md.digest(url.toByteArray(Charsets.UTF_8))
                bytes.joinToString("") { "%02x".format(it) }.substring(0, 8)
            } catch (e: Exception) {
                url.hashCode().toString(16).take(8)
            }
        }
    }
}
