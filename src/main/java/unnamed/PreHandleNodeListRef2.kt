package unnamed

/**
 * Adapts preHandleNodeList to Function2, passing arguments and result through unchanged.
 */
class PreHandleNodeListRef2(private val receiver: SingleZoneNodeChooser) : Function2<List<*>?, Boolean?, List<*>?> {
    override fun invoke(list: List<*>?, flag: Boolean?): List<*>? {
        return receiver.preHandleNodeList(list, flag)
    }
}
