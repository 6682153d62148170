package com.jy.acc.sdk.listener

/**
 * 优化包需要外部提供的数据
 */
interface OnJyAccRefinePolicyListener {
    /**
     * 判断当前游戏是否已经安装
     * return - true表示已经安装，false表示未安装
     */
    fun isInstalled(gameId: Int): Boolean?

    /**
     * 提供参数供优化包去策略判断 （异步）
     *
     * @param gameId 游戏id
     * @param virtual 是否为虚拟
     * @param callback (isAccSuccess, showPlugin)
     */
    fun checkAccess(gameId: Int, virtual: Boolean, callback: (isAccSuccess: Boolean, showPlugin: Boolean) -> Unit)
}
