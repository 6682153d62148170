/*
 * Maps string keys to mutable lists of AreaNodeBean entries in one nodes field.
 */
package models

data class AllZoneNodeBean(
    val nodes:HashMap<String, ArrayList<AreaNodeBean>>
){
}
