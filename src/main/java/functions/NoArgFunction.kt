package functions

/**
 * 无参函数：invoke()返回R，即Kotlin的() -> R(kotlin.jvm.functions.Function0)
 */
typealias NoArgFunction<R> = () -> R
