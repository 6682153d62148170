/*
 * Models a Wi-Fi settings payload whose Gson keys "24G", "5G" and "GAME" hold per-band settings
 * next to a merge flag. getMergeData turns the current state into a new bean for sending, with
 * dual-band merge on or off, and uses getFreq5GSsid to derive a 5G name from the 2.4G name. clone
 * copies every band into new Data objects, so getMergeData can edit the copy without touching the
 * source bean.
 */
package ui.setting4pro.wifi.bean

import com.google.gson.annotations.SerializedName
import utils.getByteLength
import utils.truncateToByteLength

data class WlanConfSetBean(
    var merge: Int,
    @SerializedName("24G")
    var freq24G: Data? = null,
    @SerializedName("5G")
    var freq5G: Data? = null,
    @SerializedName("GAME")
    var freqGame5G: Data? = null,
) : Cloneable {

    data class Data(
        var auth: String? = null,
        var country: String? = null,
        var hidden: Int? = null,
        var pwd: String? = null,
        var set_channel: Int? = null,
        var ssid: String? = null,
        var wifi5: Int? = null,
    )

    // 2.4G ssid with "-5G" appended, shortened so the result stays within 31 bytes
    private fun getFreq5GSsid(): String {
        var freq5GSsid = freq24G?.ssid
        val suffix = "-5G"
        val suffixLength = suffix.getByteLength()
        val freqLength = freq5GSsid.getByteLength()
        /**
         * Example: a 30-byte 2.4G ssid plus the 3-byte suffix gives diff 2, so the name is cut to
         * 28 bytes and the result is exactly 31 bytes.
         */
        val diff = freqLength + suffixLength - 31
        if (diff > 0) {
            freq5GSsid = freq5GSsid.truncateToByteLength(freqLength - diff)
        }
        freq5GSsid += suffix
        return freq5GSsid
    }

    //是否开启双频合并
    fun getMergeData(open: Boolean): WlanConfSetBean {
        // When merged, 5G takes every 2.4G setting, including the ssid, but keeps its own channel,
        // and the game band is copied as is.
        return if (open) {
            val freq24GData = Data(
                freq24G?.auth,
                freq24G?.country,
                freq24G?.hidden,
                freq24G?.pwd,
                freq24G?.set_channel,
                freq24G?.ssid,
                freq24G?.wifi5
            )
            val freq5GData = Data(
                freq24G?.auth,
                freq24G?.country,
                freq24G?.hidden,
                freq24G?.pwd,
                freq5G?.set_channel,
                freq24G?.ssid,        //合并之后 5Gssid 不在 app中维护了。和 24Gssid 一致
                freq24G?.wifi5
            )
            val freqGameData = Data(
                freqGame5G?.auth,
                freqGame5G?.country,
                freqGame5G?.hidden,
                freqGame5G?.pwd,
                freqGame5G?.set_channel,
                freqGame5G?.ssid,
                freqGame5G?.wifi5
            )
            WlanConfSetBean(merge, freq24GData, freq5GData, freqGameData)
        } else {
            //分别独立两个，直接使用
            if (freq24G?.ssid != freq5G?.ssid) {

                // The clone always has a non-null freq5G, even when this bean has none, so the
                // ssid assignment below always lands, and this bean's own Data stay unchanged.
                val clone = clone()

                //如果5Gssid 为空， 添加 -5G
                if (freq5G?.ssid.isNullOrBlank()) {
                    val freq5GSsid = getFreq5GSsid()
                    clone.freq5G?.ssid = freq5GSsid
                }
                clone
            } else {
                //双频关闭，但是ssid 一致
                val freq24GData = Data(
                    freq24G?.auth,
                    freq24G?.country,
                    freq24G?.hidden,
                    freq24G?.pwd,
                    freq24G?.set_channel,
                    freq24G?.ssid,
                    freq24G?.wifi5
                )
                // With matching ssids (both null counts as matching), 5G copies the 2.4G settings
                // but gets the derived "-5G" name so the two bands can be told apart.
                val freq5GData = Data(
                    freq24G?.auth,
                    freq24G?.country,
                    freq24G?.hidden,
                    freq24G?.pwd,
                    freq5G?.set_channel,
                    getFreq5GSsid(),
                    freq24G?.wifi5
                )
                val freqGameData = Data(
                    freqGame5G?.auth,
                    freqGame5G?.country,
                    freqGame5G?.hidden,
                    freqGame5G?.pwd,
                    freqGame5G?.set_channel,
                    freqGame5G?.ssid,
                    freqGame5G?.wifi5
                )
                WlanConfSetBean(merge, freq24GData, freq5GData, freqGameData)
            }
        }
    }

    /**
     * Builds fresh Data objects field by field instead of calling the superclass clone, so the
     * copy shares no Data with this bean, and a null band becomes a Data with all fields null.
     */
    public override fun clone(): WlanConfSetBean {
        val freq24GData = Data(
            freq24G?.auth,
            freq24G?.country,
            freq24G?.hidden,
            freq24G?.pwd,
            freq24G?.set_channel,
            freq24G?.ssid,
            freq24G?.wifi5
        )
        val freq5GData = Data(
            freq5G?.auth,
            freq5G?.country,
            freq5G?.hidden,
            freq5G?.pwd,
            freq5G?.set_channel,
            freq5G?.ssid,
            freq5G?.wifi5
        )
        val freqGameData = Data(
            freqGame5G?.auth,
            freqGame5G?.country,
            freqGame5G?.hidden,
            freqGame5G?.pwd,
            freqGame5G?.set_channel,
            freqGame5G?.ssid,
            freqGame5G?.wifi5
        )
        return WlanConfSetBean(merge, freq24GData, freq5GData, freqGameData)
    }
}
