package unnamed


/**
 * 空操作回调，忽略所有参数。
 */
object NoOpLogCallback : Function3<Boolean, String?, Any?, Unit> {
    /**
     * As an object, a single shared instance serves every caller.
     */
    override fun invoke(p1: Boolean, p2: String?, p3: Any?) {

    }
}
