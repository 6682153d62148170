/*
 * Holds one zone node's addresses, supported protocol, packet port and load, plus mutable delay
 * and sort fields that start at 0 and 999. convertToGameNodeModel copies it into a
 * NodesBean.GameNodeModel.
 */
package models

/**
 *类描述：区服对象
 */
data class AreaNodeBean(
    /***区服名称*/
    val name: String,
    /***节点来源*/
    val node_source: String,
    /***区类型*/
    val zone_type: String?,
    val pubload: Int,
    /***区ID*/
    val id: Int,
    /***区公网IP*/
    val publicip: String,
    /***区私有IP段*/
    val privateip: String,
    /***区支持的协议*/
    val support_protocol: String,
    /***区数据包端口*/
    val udping_port: Int,
    /***区Ping值*/
    var delay: Int = 0,
    /***区Ping游戏地址的值*/
    var gameDelay: Int = 0,
    /***区排序*/
    var sortDelay: Int = 999,
    /***区游戏排序*/
    var sortGameDelay: Int = 999
) {


    /***
     * 将区服对象转化为游戏服对象
     */
    fun convertToGameNodeModel(): NodesBean.GameNodeModel {
        // Arguments are positional: the fourth, fifth, eleventh and twelfth are null; privateip,
        // gameDelay and both sort fields are dropped, and delay goes last.
        return NodesBean.GameNodeModel(
            name,
            node_source, zone_type, null, null, pubload, id, publicip,
            support_protocol, udping_port,
            null, null, delay
        )
    }
}
