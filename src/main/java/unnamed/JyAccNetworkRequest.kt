/*
 * Immutable description of one network request filled by named arguments; only url is required,
 * method defaults to Get and params and headers to empty maps, with optional upload, download,
 * proxy and timeout settings.
 */
package unnamed

import com.qy.net.requester.bean.QyNetSaasConfigBean
import unnamed.HttpMethod
import java.io.File

/**
 * As a data class it gets equals and copy over all fields.
 */
data class JyAccNetworkRequest(
	val url: String,
	val method: HttpMethod = HttpMethod.Get,
	val baseUrl: String? = null,
	val params: Map<String, String> = emptyMap(),
	val headers: Map<String, String> = emptyMap(),
	val body: String? = null,
	val saasConfig: QyNetSaasConfigBean? = null,
	val isGatewayRequest: Boolean = false,
	val isSelfLoadingShow: Boolean? = false,
	val isToastErrMsg: Boolean? = false,
	val isBlockResponseLog: Boolean? = false,
	val isBlockResponseOriginTrack: Boolean = false,
	val reqFlagParam: Any? = null,
	val timeout: NetworkTimeoutConfig? = null,
	val proxy: NetworkProxyInfo? = null,
	val uploadFileName: String? = null,
	val uploadFile: File? = null,
	val uploadFileKey: String? = null,
	val uploadFileContentType: String? = null,
	val downloadResumePath: String? = null,
	@JvmField val downloadTarget: File? = null
)
