package annotations

/**
 * 标记按设备类型切换取值的数据模型(运行期可读)
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class DevTypeSwitchMap
