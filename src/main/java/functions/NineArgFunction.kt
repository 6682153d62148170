package functions

/**
 * 九参函数：即Kotlin的(P1, ..., P9) -> R(kotlin.jvm.functions.Function9)
 */
typealias NineArgFunction<P1, P2, P3, P4, P5, P6, P7, P8, P9, R> = (P1, P2, P3, P4, P5, P6, P7, P8, P9) -> R
