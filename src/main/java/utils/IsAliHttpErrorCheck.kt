/*
 * True only when the throwable is an AliHttpErrorModel instance, including any subclass.
 */
package utils

import models.AliHttpErrorModel

private class IsAliHttpErrorCheck(private val e: Throwable) : () -> Boolean {
    override fun invoke(): Boolean {
        return e is AliHttpErrorModel
    }
}
