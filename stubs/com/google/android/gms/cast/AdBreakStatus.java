/* Stand-in for a Play-services Cast class (not served; only the copied Cast code in
 * src/main/java/com/google/android/gms/cast calls it, and no Cast device is reachable here): the playing ad break.
 * Parcelled as a SafeParcelable, with the field ids that its creator AdBreakStatusCreator reads. */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class AdBreakStatus implements Parcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<AdBreakStatus> CREATOR = new AdBreakStatusCreator();

    private final long currentBreakTime;
    private final long currentBreakClipTime;
    private final String breakId;
    private final String breakClipId;
    private final long whenSkippable;

    public AdBreakStatus(long currentBreakTime, long currentBreakClipTime, String breakId, String breakClipId, long whenSkippable) {
        this.currentBreakTime = currentBreakTime;
        this.currentBreakClipTime = currentBreakClipTime;
        this.breakId = breakId;
        this.breakClipId = breakClipId;
        this.whenSkippable = whenSkippable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeLong(dest, 2, currentBreakTime);
        SafeParcelWriter.writeLong(dest, 3, currentBreakClipTime);
        SafeParcelWriter.writeString(dest, 4, breakId, false);
        SafeParcelWriter.writeString(dest, 5, breakClipId, false);
        SafeParcelWriter.writeLong(dest, 6, whenSkippable);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
