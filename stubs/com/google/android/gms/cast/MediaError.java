/* Stand-in for a Play-services Cast class (not served; only the copied Cast code in
 * src/main/java/com/google/android/gms/cast calls it, and no Cast device is reachable here): an error reported by a receiver.
 * Parcelled as a SafeParcelable, with the field ids that its creator MediaErrorCreator reads. */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import org.json.JSONObject;

public class MediaError implements Parcelable {
    public static final Parcelable.Creator<MediaError> CREATOR = new MediaErrorCreator();

    private final String type;
    private final long requestId;
    private final Integer detailedErrorCode;
    private final String reason;
    private final JSONObject customData;

    public MediaError(String type, long requestId, Integer detailedErrorCode, String reason, JSONObject customData) {
        this.type = type;
        this.requestId = requestId;
        this.detailedErrorCode = detailedErrorCode;
        this.reason = reason;
        this.customData = customData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 2, type, false);
        SafeParcelWriter.writeLong(dest, 3, requestId);
        SafeParcelWriter.writeIntegerObject(dest, 4, detailedErrorCode, false);
        SafeParcelWriter.writeString(dest, 5, reason, false);
        SafeParcelWriter.writeString(dest, 6, customData != null ? customData.toString() : null, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
