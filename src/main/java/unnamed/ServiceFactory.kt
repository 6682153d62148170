/*
 * Returns a newly built AccSessionController on every call; no instance is cached or reused.
 */
package unnamed

/**
 * 实例工厂：每次调用创建新的 [AccSessionController]。
 */
object ServiceFactory : () -> AccSessionController {
    override fun invoke(): AccSessionController = AccSessionController()
}
