package com.jy.acc.sdk.annotations

/**
 * Marks an SDK entry point that must be called on the main thread; the method itself checks the
 * thread and throws IllegalStateException otherwise.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class MainThreadOnly
