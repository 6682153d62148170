/*
 * Passes the zone-to-nodes map to the callback with success always true; a null callback does
 * nothing.
 */
package utils

import models.PcAllZoneNodeListBean

fun SpeedTestResultCoroutine(
    callback: ((Boolean, java.util.HashMap<String, java.util.ArrayList<PcAllZoneNodeListBean.Node>>) -> Unit)?,
    mapNode: java.util.HashMap<String, java.util.ArrayList<PcAllZoneNodeListBean.Node>>
) {
    callback?.invoke(true, mapNode)
}
