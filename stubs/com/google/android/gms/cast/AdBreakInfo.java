/* Stand-in for a Play-services Cast class (not served; only the copied Cast code in
 * src/main/java/com/google/android/gms/cast calls it, and no Cast device is reachable here): an ad break.
 * Parcelled as a SafeParcelable, with the field ids that its creator AdBreakInfoCreator reads. */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class AdBreakInfo implements Parcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<AdBreakInfo> CREATOR = new AdBreakInfoCreator();

    private final long playbackPosition;
    private final String id;
    private final long duration;
    private final boolean isWatched;
    private final String[] breakClipIds;
    private final boolean isEmbedded;
    private final boolean isExpanded;

    public AdBreakInfo(long playbackPosition, String id, long duration, boolean isWatched, String[] breakClipIds, boolean isEmbedded, boolean isExpanded) {
        this.playbackPosition = playbackPosition;
        this.id = id;
        this.duration = duration;
        this.isWatched = isWatched;
        this.breakClipIds = breakClipIds;
        this.isEmbedded = isEmbedded;
        this.isExpanded = isExpanded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeLong(dest, 2, playbackPosition);
        SafeParcelWriter.writeString(dest, 3, id, false);
        SafeParcelWriter.writeLong(dest, 4, duration);
        SafeParcelWriter.writeBoolean(dest, 5, isWatched);
        SafeParcelWriter.writeStringArray(dest, 6, breakClipIds, false);
        SafeParcelWriter.writeBoolean(dest, 7, isEmbedded);
        SafeParcelWriter.writeBoolean(dest, 8, isExpanded);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
