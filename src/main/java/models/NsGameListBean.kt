/*
 * Holds one page of game play records plus its paging counts. Each record is Parcelable so it can
 * travel through an Android Parcel. Data writes its fields in a fixed order in writeToParcel, the
 * Parcel constructor reads them back in that same order, and CREATOR calls that constructor to
 * rebuild records. bgRgb and bgRgbLight are mutable and nullable, and are carried through the
 * parcel alongside the other fields.
 */
package models

import android.os.Parcel
import android.os.Parcelable

data class NsGameListBean(
    val data: List<Data>,
    val page: Int,
    val page_size: Int,
    val total: Int,
    val total_page: Int,
) {
    data class Data(
        val game_id: String?,
        val cover: String?,
        val first_play_at: String?,
        val game_index: Int,
        val is_long_time: Int,
        val last_play_at: String?,
        val title: String?,
        val total_played_hours: Float,
        val total_played_minutes: Int,

        var bgRgb: Long? = null,
        var bgRgbLight: Long? = null
    ) : Parcelable {
        /**
         * Each read must match the writeToParcel order exactly, because a Parcel has no field
         * names; swapping two reads would shift every later value into the wrong field.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readFloat(),
            parcel.readInt(),
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readValue(Long::class.java.classLoader) as? Long
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(game_id)
            parcel.writeString(cover)
            parcel.writeString(first_play_at)
            parcel.writeInt(game_index)
            parcel.writeInt(is_long_time)
            parcel.writeString(last_play_at)
            parcel.writeString(title)
            parcel.writeFloat(total_played_hours)
            parcel.writeInt(total_played_minutes)
            // writeValue is used so that a null colour survives the round trip, and the reader's
            // as? Long cast gives that null back.
            parcel.writeValue(bgRgb)
            parcel.writeValue(bgRgbLight)
        }

        /**
         * Zero declares that the parcel holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(parcel)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }
}
