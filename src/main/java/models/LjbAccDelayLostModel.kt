/*
 * Wraps a nullable list of entries, each grouping five nullable readings typed from
 * ConnectionStatusDelayLostModel.
 */
package models

data class LjbAccDelayLostModel(
    val list: List<Data>?
) {
    data class Data(
        val after: ConnectionStatusDelayLostModel.After?,
        val front: ConnectionStatusDelayLostModel.Front?,
        val host: ConnectionStatusDelayLostModel.Host?,
        val route: ConnectionStatusDelayLostModel.Route?,
        val all: ConnectionStatusDelayLostModel.All?
    )
}
