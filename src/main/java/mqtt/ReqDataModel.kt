package mqtt

/**
 * 请求数据的时间
 * 请求数据的超时时间
 * 请求数据是否只用来回调结果
 * 请求数据的回调
 */
class ReqDataModel(var time: Long, var timeOut: Long, var onlyCallBack: Boolean, var callBack: MqttCallBack?)
