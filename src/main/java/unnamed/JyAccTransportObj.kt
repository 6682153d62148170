/*
 * One ping result: ping and loss counts, delay figures, loss rate, optional min, max and
 * deviation, and a tag.
 */
package unnamed

internal data class JyAccTransportObj(
    val isSuccess:Boolean,
    val pingCount:Long,
    val delayCount:Float,
    val lostCount:Long,
    val delayAvg:Float,
    val lostRate:Float,
    val delayMin:Float? = null,
    val delayMax:Float? = null,
    val delayMdev:Float? = null,
    val tag:String?,
)
