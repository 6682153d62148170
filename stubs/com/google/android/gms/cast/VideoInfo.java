/* Stand-in for a Play-services Cast class (not served; only the copied Cast code in
 * src/main/java/com/google/android/gms/cast calls it, and no Cast device is reachable here): size and HDR type of a video.
 * Parcelled as a SafeParcelable, with the field ids that its creator VideoInfoCreator reads. */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class VideoInfo implements Parcelable {
    public static final Parcelable.Creator<VideoInfo> CREATOR = new VideoInfoCreator();

    private final int width;
    private final int height;
    private final int hdrType;

    public VideoInfo(int width, int height, int hdrType) {
        this.width = width;
        this.height = height;
        this.hdrType = hdrType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 2, width);
        SafeParcelWriter.writeInt(dest, 3, height);
        SafeParcelWriter.writeInt(dest, 4, hdrType);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
