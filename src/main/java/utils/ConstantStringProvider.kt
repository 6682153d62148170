/*
 * Supplies the string captured at construction, unchanged, on every call.
 */
package utils

/**
 * 常量字符串参数值
 */
class ConstantStringProvider(private val value: String?) : () -> String? {
  override fun invoke(): String? = value
}
