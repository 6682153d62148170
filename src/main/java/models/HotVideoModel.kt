/*
 * Holds one video entry and lets Android pass it between components as a Parcel. writeToParcel
 * writes the nine fields in a fixed order, and the nested Creator, exposed through CREATOR, reads
 * them back in that same order to rebuild the object. The read flag travels as an int, and a
 * derived property turns the online timestamp into a calendar date.
 */
package models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import annotations.DevTypeSwitchMap
import java.text.SimpleDateFormat
import java.util.Date

@Keep
@DevTypeSwitchMap
data class HotVideoModel(
    val author: String,
    val cover: String,
    val id: Long,
    var like_num: Int,
    val title: String,
    val video_length: Int,
    val video_url: String,
    val online_at: Long,

    /**
     * true: 已读
     * false: 未读
     */
    var hasRead: Boolean = false
) : Parcelable {
    /**
     * The order here must match createFromParcel exactly, because a Parcel stores bare values with
     * no names.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(author)
        out.writeString(cover)
        out.writeLong(id)
        out.writeInt(like_num)
        out.writeString(title)
        out.writeInt(video_length)
        out.writeString(video_url)
        out.writeLong(online_at)
        // The flag is written as 1 or 0, and createFromParcel treats any nonzero int as true.
        out.writeInt(if (hasRead) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * online_at is taken as seconds, so 86400 becomes 86,400,000 ms, shown as 1970-01-02 in UTC;
     * the default time zone decides the day.
     */
    val formattedOnlineAt: String get()=String.format(SimpleDateFormat("yyyy-MM-dd").format(Date(1000L * this.online_at)))

    class Creator : Parcelable.Creator<HotVideoModel> {
        override fun createFromParcel(parcel: Parcel): HotVideoModel {
            return HotVideoModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<HotVideoModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotVideoModel> = Creator()
    }
}
