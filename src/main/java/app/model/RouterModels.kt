/*
 * Holds router model name strings as companion properties, readable without creating a
 * RouterModels instance.
 */
package app.model

class RouterModels {
    companion object {
        val modelRtAc86u = "RT-AC86U"
        val modelRtAx56uV2 = "RT-AX56U V2"
        val modelRtAx86u = "RT-AX86U"
        val modelRtAx82u = "RT-AX82U"
        val modelRtAx88u = "RT-AX88U"
        val modelTufAx3000 = "TUF-AX3000"
    }

}
