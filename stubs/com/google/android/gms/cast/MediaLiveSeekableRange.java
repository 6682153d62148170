/* Stand-in for a Play-services Cast class (not served; only the copied Cast code in
 * src/main/java/com/google/android/gms/cast calls it, and no Cast device is reachable here): the seekable range of a live stream.
 * Parcelled as a SafeParcelable, with the field ids that its creator MediaLiveSeekableRangeCreator reads. */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class MediaLiveSeekableRange implements Parcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<MediaLiveSeekableRange> CREATOR = new MediaLiveSeekableRangeCreator();

    private final long startTime;
    private final long endTime;
    private final boolean isMovingWindow;
    private final boolean isLiveDone;

    public MediaLiveSeekableRange(long startTime, long endTime, boolean isMovingWindow, boolean isLiveDone) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.isMovingWindow = isMovingWindow;
        this.isLiveDone = isLiveDone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeLong(dest, 2, startTime);
        SafeParcelWriter.writeLong(dest, 3, endTime);
        SafeParcelWriter.writeBoolean(dest, 4, isMovingWindow);
        SafeParcelWriter.writeBoolean(dest, 5, isLiveDone);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
