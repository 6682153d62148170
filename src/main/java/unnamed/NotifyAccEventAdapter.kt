package unnamed

/**
 * Passes all five arguments unchanged; the data goes to notifyAccEvent's extra slot, before game and zone.
 */
class NotifyAccEventAdapter(private val receiver: AccController) : (Int, String, String, String, Any?) -> Unit {
    override fun invoke(p1: Int, p2: String, p3: String, p4: String, p5: Any?) {
        receiver.notifyAccEvent(p1, p2, p5, p3, p4)
    }
}
