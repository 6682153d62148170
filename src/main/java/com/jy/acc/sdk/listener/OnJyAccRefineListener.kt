package com.jy.acc.sdk.listener

/**
 * 优化包下载进度与错误信息回调
 * [gameId] 正在下载的游戏
 * [downloading] 表示正在下载
 * [progress] 进度
 * [failed] 是否失败
 */
interface OnJyAccRefineListener {

    /**
     * Each call reports the whole download state of one gameId.
     */
    fun onChanged(gameId: Int, downloading: Boolean, progress: Int, failed: Boolean)

}
