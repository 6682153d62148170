/*
 * Returns error_code of the wrapped throwable, which must be an AliHttpErrorModel or the cast
 * throws ClassCastException.
 */
package utils

import models.AliHttpErrorModel

/**
 * 阿里错误代码获取
 */
internal class AliErrorCodeGetter(
    private val throwable: Throwable
) : () -> Int {

    override fun invoke(): Int {
        val aliError = throwable as AliHttpErrorModel
        val errorCode = aliError.error_code
        return errorCode
    }
}
