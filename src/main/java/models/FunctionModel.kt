/*
 * Wraps a required list of entries, each with three non-null strings.
 */
package models

/**
 * 功能模型
 */
data class FunctionModel(
    val data: List<FunData>,
) {

    data class FunData(
        val func_flag: String,
        val func_name: String,
        val status: String,
    )
}
