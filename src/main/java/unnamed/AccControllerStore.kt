/*
 * Reads and writes acceleration runtime values in a key-value store; every two-key method picks
 * the Main or Pure key through pickKey from the fixed controllerType. Ok-acceleration readers can
 * be gated on the isAccSuccess provider, and getLong and getLastMode return null until isSdkReady
 * holds. Each call fetches the SDK application through JYAccSDK.peekInstance, so nothing is cached
 * here. The one-line members at the end only forward to the main readers, writers and clearers.
 */
package unnamed

import com.jy.acc.sdk.JYAccSDK
import com.jy.acc.sdk.bean.JyAccInfoContext
import com.jy.acc.sdk.utils.AccLogManager
import app.acc.domain.RunMode
import unnamed.AccModels.AccProxyType as AccMode

/**
 * JyAccControllerRuntimeStore — 加速运行时键值存储。
 *
 * 所有读写方法内部根据 [controllerType] 选择 Main / Pure 版本的 key。
 *
 * 对应 Key 分组：
 *  - Main 模式：QyAccXxx
 *  - Pure 模式：PureAccXxx
 */
class AccControllerStore(
	val controllerType: RunMode,
	val isAccSuccess: BooleanProvider
) {

	/**
	 * A missing or blank value gives null without logging; text matching no AccMode constant makes
	 * valueOf throw, which is logged with the controller type and also gives null.
	 */
	fun getMode(
		normalKey: String,
		pureKey: String
	): AccMode? = try {
		// 读取原始字符串 ——> 空白视为无值 —> 转 Mode（AccMode）枚举
		this.getString(normalKey, pureKey)?.takeIf { it.isNotBlank() }?.let { AccMode.valueOf(it) }
	} catch (e: Exception) {
		// Creates the shared AccLogManager on first use so the following !! finds an instance.
		AccLogManager.instance ?: run {
			AccLogManager.instance = AccLogManager()
		}
		AccLogManager.instance!!.writeLog(
			"JyAccControllerRuntimeStore[$controllerType] getMode error:" +
					(e.message ?: e),
			false
		)
		null
	}

	/**
	 * Unlike getLong, no isSdkReady check is made before reading.
	 */
	fun getInt(
		normalKey: String,
		pureKey: String
	): Int? = KvStore.getIntValue(JYAccSDK.peekInstance()?.application, pickKey(normalKey, pureKey))

	fun getString(
		normalKey: String,
		pureKey: String
	): String? = KvStore.getStringValue(pickKey(normalKey, pureKey), JYAccSDK.peekInstance()?.application)

    /**
     * 读取通用（Main / Pure）KV：返回持久化的 `Long`；解析失败或不存在返回 -1，SDK 未就绪时返回 null。
     */
	fun getLong(
		normalKey: String,
		pureKey: String
	): Long? = if (isSdkReady()) {
		// putLong stores numbers as text, so the value is parsed here: "1500" gives 1500, while
		// "abc" or a missing key gives -1.
		KvStore.getStringValue(pickKey(normalKey, pureKey), JYAccSDK.peekInstance()?.application)?.let { value ->
			try {
				value.toLong()
			} catch (_: Exception) {
				-1L
			}
		} ?: -1L
	} else {
		null
	}

	/**
	 * With accOkRequired false the stored IP is returned as is; with true it is returned only
	 * while isAccSuccess() is true, else null. The readers below use the same gate.
	 */
	fun getIpStr(accOkRequired: Boolean): String? =
		if (!accOkRequired || isAccSuccess()) {
			this.getString("QyAccOkIpStr", "PureAccOkIpStr")
		} else {
			null
		}

	fun getPkgName(accOkRequired: Boolean): String? =
		if (!accOkRequired || isAccSuccess()) {
			this.getString("QyAccOkGamePkgName", "PureAccOkGamePkgName")
		} else {
			null
		}

	fun getZoneFlag(accOkRequired: Boolean): String? =
		if (!accOkRequired || isAccSuccess()) {
			this.getString("QyAccOkZoneFlag", "PureAccOkZoneFlag")
		} else {
			null
		}

	fun getOkGameId(accOkRequired: Boolean): Int? =
		if (!accOkRequired || isAccSuccess()) {
			this.getInt("QyAccOkGameId", "PureAccOkGameId")
		} else {
			null
		}

	fun putLong(
		normalKey: String,
		pureKey: String,
		value: Long
	): Boolean = KvStore.putValue(JYAccSDK.peekInstance()?.application, pickKey(normalKey, pureKey), value.toString())

	fun putString(
		normalKey: String,
		pureKey: String,
		value: String?
	): Boolean = KvStore.putValue(JYAccSDK.peekInstance()?.application, pickKey(normalKey, pureKey), value)

	/**
	 * Removes only the current mode's last-acceleration keys; the other mode's keys stay.
	 */
	fun clearLastAcc() {
		when (controllerType) {
			RunMode.Main -> removeKeys("QyAccLastAccMode", "QyAccLastAccIpStr")
			RunMode.Pure -> removeKeys("PureAccLastAccMode", "PureAccLastAccIpStr")
		}
	}

	/**
	 * Clears only the current mode's ok-acceleration keys, including several that no reader here
	 * touches; any other RunMode clears nothing.
	 */
	fun clearAccData() {
		when (controllerType) {
			RunMode.Main -> removeKeys(
				"curAccOkGameInfo",
				"QyAccOkIpStr",
				"QyAccOkPort",
				"QyPingPort",
				"QyAccOkGameId",
				"QyAccOkGamePkgName",
				"QyAccOkZoneFlag",
				"QyAccOkGameName",
				"QyAccOkZoneId",
				"QyAccOkZoneName",
				"QyAccOkModeName"
			)

			RunMode.Pure -> removeKeys(
				"curPureAccOkGameInfo",
				"PureAccOkIpStr",
				"PureAccOkPort",
				"PurePingPort",
				"PureAccOkGameId",
				"PureAccOkGamePkgName",
				"PureAccOkZoneFlag",
				"PureAccOkGameName",
				"PureAccOkZoneId",
				"PureAccOkZoneName",
				"PureAccOkModeName"
			)

			else -> Unit
		}
	}

	/**
	 * Null can mean the SDK is not ready or that no valid mode is stored.
	 */
	fun getLastMode(): AccMode? =
		if (isSdkReady()) this.getMode("QyAccLastAccMode", "PureAccLastAccMode") else null

	/**
	 * Ensures the AccHelper instance exists, then hands the raw stored text, possibly null, to
	 * parseAccInfo.
	 */
	fun loadAccInfo(qyKey: String, pureKey: String): JyAccInfoContext? {
		AccHelper.instance ?: run {
			AccHelper.instance = AccHelper()
		}
		return AccHelper.instance!!.parseAccInfo(this.getString(qyKey, pureKey))
	}

	/**
	 * Pure selects pureKey and every other RunMode selects normalKey, e.g. Main with
	 * ("QyAccOkIpStr", "PureAccOkIpStr") gives "QyAccOkIpStr".
	 */
	fun pickKey(
		normalKey: String,
		pureKey: String
	): String = if (controllerType == RunMode.Pure) pureKey else normalKey

	fun putIntByMode(
		value: Int,
		normalKey: String,
		pureKey: String
	): Boolean = KvStore.putValue(JYAccSDK.peekInstance()?.application, pickKey(normalKey, pureKey), value.toString())

	// Other names the SDK and the pipeline call the members above by.
	fun isAccSuccessProvider(): Boolean = isAccSuccess()
	val accSuccessProvider: BooleanProvider get() = isAccSuccess
	fun isAppStarted(): Boolean = isAccSuccess()
	fun hasLastAccRecord(): Boolean = isSdkReady()
	fun getAccMode(normalKey: String, pureKey: String): AccMode? = getMode(normalKey, pureKey)
	fun getLastAccMode(): AccMode? = getLastMode()
	fun getAccOkGameId(accOkRequired: Boolean): Int? = getOkGameId(accOkRequired)
	fun getAccOkGamePkgName(accOkRequired: Boolean): String? = getPkgName(accOkRequired)
	fun getAccOkGameZoneFlag(accOkRequired: Boolean): String? = getZoneFlag(accOkRequired)
	fun getAccOkIpStr(accOkRequired: Boolean): String? = getIpStr(accOkRequired)
	fun getLastAccNodeInfo(accOkRequired: Boolean): String? = getPkgName(accOkRequired)
	fun getLastAccZoneInfo(accOkRequired: Boolean): String? = getZoneFlag(accOkRequired)
	fun getLastAccGameId(accOkRequired: Boolean): Int? =
		if (!accOkRequired || isAccSuccess()) getInt("QyAccLastGameId", "PureAccLastGameId") else null
	fun getInfoContext(qyKey: String, pureKey: String): JyAccInfoContext? = loadAccInfo(qyKey, pureKey)
	fun saveTimestamp(normalKey: String, pureKey: String, value: Long): Boolean = putLong(normalKey, pureKey, value)
	fun removeFlag(key: String) = removeKeys(key)
	fun clearCurAccInfo() = clearAccData()
	fun clearRuntime() = clearLastAcc()
	/** The IP of the running acceleration (the task scheduler's current-ok-ip provider). */
	fun enableProxy(accOkRequired: Boolean): String? = getIpStr(accOkRequired)

	/**
	 * Companion members take exact key names and ignore controllerType, so callers pass the
	 * mode-specific key themselves.
	 */
	companion object {
		fun removeKeys(
			vararg keys: String
		) {
			KvStore.deleteKeys(JYAccSDK.peekInstance()?.application, *keys)
		}

		fun hasKey(key: String): Boolean =
			KvStore.containsKey(key, JYAccSDK.peekInstance()?.application)

		// False both when no SDK instance exists yet and when its application context is not
		// initialised.
		fun isSdkReady(): Boolean = JYAccSDK.peekInstance()?.checkApplicationContextIsInit() == true
	}
}
