package unnamed

import app.acc.domain.AppCategory
import com.jy.acc.sdk.bean.JyAccBootTimeConsuming
import com.jy.acc.sdk.bean.JyAccDomainSplitFlowConfig
import com.jy.acc.sdk.bean.JyAccDualChannel
import com.jy.acc.sdk.bean.JyAccGameInfoBean
import com.jy.acc.sdk.bean.JyAccInfoContext
import com.jy.acc.sdk.bean.JyAccNodeBean
import com.jy.acc.sdk.bean.JyAccUnifiedAcctDetailBean
import com.jy.acc.sdk.bean.JyAccUnifiedInitConfigBean
import com.jy.acc.sdk.bean.JyAccUserInfoBean

// Getter/setter call forms of bean properties, as the pipeline steps in this package call them.

fun JyAccUnifiedAcctDetailBean.getAuth() = auth
fun JyAccUnifiedAcctDetailBean.getGame_acct_permission() = game_acct_permission
fun JyAccUnifiedAcctDetailBean.getTraffic_link() = traffic_link
fun JyAccUnifiedAcctDetailBean.getSplit_flow_flag() = split_flow_flag
fun JyAccUnifiedAcctDetailBean.getLocation() = location
fun JyAccUnifiedAcctDetailBean.getDelay_detect_ping_zones() = delay_detect_ping_zones
fun JyAccUnifiedAcctDetailBean.setCurAccZoneId(zoneId: Int?) {
    curAccZoneId = zoneId
}

fun JyAccInfoContext.getAccBootTimeConsuming(): JyAccBootTimeConsuming? = accBootTimeConsuming
fun JyAccInfoContext.getAccDualChannel(): JyAccDualChannel? = accDualChannel
fun JyAccInfoContext.setAccDualChannel(value: JyAccDualChannel?) {
    accDualChannel = value
}
internal fun JyAccInfoContext.getAccSelectNode(): JyAccNodeBean.Node? = accSelectNode
internal fun JyAccInfoContext.getAccZoneInfo(): JyAccGameInfoBean.ZoneInfo? = accZoneInfo
fun JyAccInfoContext.setCurAccelerateType(type: AppCategory) {
    curAccelerateType = type
}
fun JyAccInfoContext.setHotUpdateOpened(value: Boolean?) {
    isHotUpdateOpened = value
}

fun JyAccUnifiedInitConfigBean.getSaas_app_id() = saas_app_id
fun JyAccUnifiedInitConfigBean.getSaas_product_line() = saas_product_line
fun JyAccUnifiedInitConfigBean.getGlobal_extra_attr() = global_extra_attr
fun JyAccUnifiedInitConfigBean.getSdk_channel_name() = sdk_channel_name

fun JyAccUserInfoBean.JyAccUserInfoEntity.getUid() = uid
fun JyAccUserInfoBean.JyAccUserInfoEntity.getMember_name() = member_name
fun JyAccUserInfoBean.JyAccUserInfoEntity.getMember_pwd() = member_pwd
fun JyAccUserInfoBean.JyAccUserInfoEntity.setMember_name(value: String?) {
    member_name = value
}
fun JyAccUserInfoBean.JyAccUserInfoEntity.setMember_pwd(value: String?) {
    member_pwd = value
}

fun JyAccNodeBean.getNode_list() = node_list
fun JyAccNodeBean.getAcct_object() = acct_object

fun JyAccDomainSplitFlowConfig.Cn2Info.Server.getCn2Check() = cn2Check
fun JyAccDomainSplitFlowConfig.Cn2Info.Server.getCn2DnCheck() = cn2DnCheck
fun JyAccDomainSplitFlowConfig.Cn2Info.Server.setCn2Check(value: Int?) {
    cn2Check = value
}
fun JyAccDomainSplitFlowConfig.Cn2Info.Server.setCn2DnCheck(value: Int?) {
    cn2DnCheck = value
}
fun JyAccDomainSplitFlowConfig.Cn2Info.Server.setServer_addr(value: String?) {
    server_addr = value
}
fun JyAccDomainSplitFlowConfig.Cn2Info.Server.setDownload_server_addr(value: String?) {
    download_server_addr = value
}
fun JyAccDomainSplitFlowConfig.Cn2Info.Server.setCn2Addrs(value: List<String?>?) {
    cn2Addrs = value?.filterNotNull()?.toMutableList()
}
fun JyAccDomainSplitFlowConfig.Cn2Info.Server.setCn2DownloadAddrs(value: List<String?>?) {
    cn2DownloadAddrs = value?.filterNotNull()?.toMutableList()
}
fun JyAccDomainSplitFlowConfig.Cn2Info.Server.setBgpAddrs(value: List<String?>?) {
    bgpAddrs = value?.filterNotNull()?.toMutableList()
}
fun JyAccDomainSplitFlowConfig.Cn2Info.Server.setPortList(value: List<Int?>?) {
    portList = value?.filterNotNull()?.toMutableList()
}

fun com.jy.acc.sdk.bean.JyAccUnifiedTrafficLinkBean.getCn2_config() = cn2_config
fun com.jy.acc.sdk.bean.JyAccUnifiedTrafficLinkBean.getFive_tuple_config() = five_tuple_config
fun com.jy.acc.sdk.bean.JyAccUnifiedTrafficLinkBean.Cn2Config.getCn2_load_ip() = cn2_load_ip
fun com.jy.acc.sdk.bean.JyAccUnifiedTrafficLinkBean.Cn2Config.getCn2_down_ip() = cn2_down_ip
fun com.jy.acc.sdk.bean.JyAccUnifiedTrafficLinkBean.Cn2Config.getCn2_bgp_ip() = cn2_bgp_ip
fun com.jy.acc.sdk.bean.JyAccUnifiedTrafficLinkBean.Cn2Config.getProxy_port_list() = proxy_port_list
fun com.jy.acc.sdk.bean.JyAccUnifiedTrafficLinkBean.Cn2Config.ProxyPort.getProxy_name() = proxy_name
fun com.jy.acc.sdk.bean.JyAccUnifiedTrafficLinkBean.Cn2Config.ProxyPort.getPort() = port
fun JyAccGameInfoBean.ZoneInfo.setSplit_flag(value: String?) {
    split_flag = value
}
fun JyAccBootTimeConsuming.getInterface_dur() = interface_dur
fun JyAccUnifiedInitConfigBean.GlobalExtraAttr.getKey() = key
fun JyAccUnifiedInitConfigBean.GlobalExtraAttr.getValue() = value
fun JyAccDomainSplitFlowConfig.Cn2Info.Server.getBgpAddrs() = bgpAddrs
fun JyAccUnifiedAcctDetailBean.AccelerateAuthInfo.getAccount_name() = account_name
fun JyAccUnifiedAcctDetailBean.AccelerateAuthInfo.getAccount_pwd() = account_pwd
fun JyAccUnifiedAcctDetailBean.AccelerateAuthInfo.getMember_id() = member_id
