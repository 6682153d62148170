/*
 * Holds delay and loss readings for four segments plus a combined total; each segment may be null,
 * so readers must handle a missing one.
 */
package models

data class ConnectionStatusDelayLostModel(
    val host: Host?,
    val route: Route?,
    val front: Front?,
    val after: After?,
    val all: All?

) {
    data class Host(
        val delay: Int,
        val loss: Int,
        val status: String?
    )
    data class Route(
        val delay: Int,
        val loss: Int,
        val status: String?
    )
    data class Front(
        val delay: Int,
        val loss: Int,
        val status: String?
    )
    data class After(
        val delay: Int,
        val loss: Int,
        val status: String?
    )
    /**
     * Unlike the segments, the total is mutable and carries a score instead of a status.
     */
    data class All(
        var delay: Int,
        var loss: Int,
        var score: Int
    )
}
