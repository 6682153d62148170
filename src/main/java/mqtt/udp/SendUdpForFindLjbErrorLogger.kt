/*
 * Error handler that logs the throwable's message through AppUtils.log.
 */
package mqtt.udp

import utils.AppUtils

/**
 * 错误日志会输出的方法
 */
object SendUdpForFindLjbErrorLogger : (Throwable) -> Unit {
  override fun invoke(throwable: Throwable) {
    AppUtils.log("检测联机宝异常:${throwable.message}")
  }
}
