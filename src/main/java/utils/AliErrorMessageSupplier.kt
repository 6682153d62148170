/*
 * Yields the error_msg of the throwable, cast to AliHttpErrorModel, or a fixed fallback message
 * when that field is null.
 */
package utils

import models.AliHttpErrorModel

private class AliErrorMessageSupplier(private val e: Throwable) : () -> String {
    override fun invoke(): String {
        return (e as AliHttpErrorModel).error_msg ?: "获取数据异常"
    }
}
