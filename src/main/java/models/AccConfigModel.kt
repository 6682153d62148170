/*
 * Holds one acceleration configuration as mutable, nullable fields, with nested beans for per-area
 * addresses and multi-link routes. Every class is Serializable, so the whole tree can go through
 * Java serialization. recoverToAccConfigModel copies a subset of the fields into a new Dev.
 * AccAreaBean also implements Parcelable with a hand-written write/read pair whose field order
 * must match.
 */
package models

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import java.util.Locale

/**
 * ljbMac is the only parameter without a default, so every construction must supply it. As a data
 * class with var properties, its equals and hashCode change if a field is mutated after the object
 * is placed in a hash-based collection.
 */
data class AccConfigModel(
    var ljbMac: String?,
    var mac: String? = null,
    var accip: String? = null,
    var accmode: Int? = null,
    var acczone: String? = null,
    var acczoneid: Int? = null,
    var acczonearea: String? = null,
    var accsplitarea: String? = null,
    var accname: String? = null,
    var accgame: String? = null,
    var gameid: Int? = null,
    var plattype: String? = "",
    var udpport: Int? = 0,
    var node_resource: String? = null,
    var enable: Int? = 0,
    var groupid: String? = null,
    var apptype: String? = "android",
    var support_mode: ArrayList<String>? = null,
    var custom_profile: Any? = null,
    var cn2info: Any? = null,
    var accarea: ArrayList<AccAreaBean>? = null,
    var five_tuple: Any? = null,
    var jumps: AccMultiLinkMultiAreaBean? = null,
    var jpgid: String? = null
) : Serializable {

    // Builds a Dev carrying this config's acceleration fields; the MAC is lowercased.
    fun recoverToAccConfigModel(): Dev {

        val dev = Dev()

        // Inside apply the unqualified names resolve to Dev's properties, so the
        // this@AccConfigModel qualifier is what reads the source values. ljbMac, plattype,
        // udpport, enable, groupid, apptype, custom_profile, cn2info and five_tuple are not
        // copied.
        dev.apply {
            // Locale.ROOT keeps the result independent of the device locale; a null mac stays
            // null.
            mac = this@AccConfigModel.mac?.lowercase(Locale.ROOT)
            accip = this@AccConfigModel.accip
            accmode = this@AccConfigModel.accmode
            acczone = this@AccConfigModel.acczone
            acczoneid = this@AccConfigModel.acczoneid
            acczonearea = this@AccConfigModel.acczonearea
            accsplitarea = this@AccConfigModel.accsplitarea
            accname = this@AccConfigModel.accname
            accgame = this@AccConfigModel.accgame
            gameid = this@AccConfigModel.gameid
            node_resource = this@AccConfigModel.node_resource
            support_mode = this@AccConfigModel.support_mode
            accarea = this@AccConfigModel.accarea
            jumps = this@AccConfigModel.jumps
            jpgid = this@AccConfigModel.jpgid
        }
        return dev
    }

    data class AccAreaBean(
        var address: String? = null,
        var port: Int? = null,
        var area: String? = null,
        var select: String? = null
    ) : Parcelable, Serializable {
        /**
         * Reads must follow writeToParcel's order exactly. Port goes through writeValue/readValue,
         * so a null port comes back as null rather than 0.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(address)
            parcel.writeValue(port)
            parcel.writeString(area)
            parcel.writeString(select)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR exposes the static CREATOR field that Android requires to
         * rebuild a Parcelable.
         */
        companion object CREATOR : Parcelable.Creator<AccAreaBean> {
            override fun createFromParcel(parcel: Parcel): AccAreaBean {
                return AccAreaBean(parcel)
            }

            override fun newArray(size: Int): Array<AccAreaBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class AccMultiLinkMultiAreaBean(
        var multiLink: ArrayList<MultiLink>? = null,
        var multiAreaLinks: ArrayList<MultiAreaLink>? = null,
        var accRecordMills: Long? = null
    ) : Serializable {


        data class MultiLink(
            var path: List<Path>? = null,
            var server: String? = null,
            var delay: Float? = null,
            var des: List<Float>? = null,
            var port: Int? = 2080
        ) : Serializable {
            data class Path(
                var ip: String? = null,
                var tcp_port: List<Int>? = null,
                var udp_port: List<Int>? = null,
            ) : Serializable
        }

        /**
         * Pairs an area name with that area's own list of MultiLink routes.
         */
        data class MultiAreaLink(
            var area: String? = null,
            var multiLink: ArrayList<MultiLink>? = null
        ) : Serializable
    }
}
