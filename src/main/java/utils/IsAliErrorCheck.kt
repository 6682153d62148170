/*
 * Reports whether the throwable is an AliHttpErrorModel, the condition AliErrorCodeGetter's cast
 * needs to succeed.
 */
package utils

import models.AliHttpErrorModel

/**
 * 阿里错误判断
 */
internal class IsAliErrorCheck(
    private val throwable: Throwable
) : () -> Boolean {

    override fun invoke(): Boolean {
        return throwable is AliHttpErrorModel
    }
}
