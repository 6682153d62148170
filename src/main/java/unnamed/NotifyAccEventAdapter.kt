package unnamed

/**
 * Passes all five arguments unchanged and in the same order.
 */
class NotifyAccEventAdapter(private val receiver: JyAccController) : (Int, String, String, String, Any?) -> Unit {
    override fun invoke(p1: Int, p2: String, p3: String, p4: String, p5: Any?) {
        receiver.notifyAccEvent(p1, p2, p3, p4, p5)
    }
}
