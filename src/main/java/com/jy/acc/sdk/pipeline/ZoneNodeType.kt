/*
 * Names three kinds of zone node as constants of one enum.
 */
package com.jy.acc.sdk.pipeline

enum class ZoneNodeType {
    GetShowZoneNodes,
    GetAccZoneNodes,
    GetTestZoneNodes
}
