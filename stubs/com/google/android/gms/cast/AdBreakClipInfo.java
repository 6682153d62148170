/* Stand-in for a Play-services Cast class (not served; only the copied Cast code in
 * src/main/java/com/google/android/gms/cast calls it, and no Cast device is reachable here): one clip of an ad break.
 * Parcelled as a SafeParcelable, with the field ids that its creator AdBreakClipInfoCreator reads. */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class AdBreakClipInfo implements Parcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<AdBreakClipInfo> CREATOR = new AdBreakClipInfoCreator();

    private final String id;
    private final String title;
    private final long duration;
    private final String contentUrl;
    private final String mimeType;
    private final String clickThroughUrl;
    private final String customDataJson;
    private final String contentId;
    private final String imageUrl;
    private final long whenSkippable;
    private final String hlsSegmentFormat;
    private final VastAdsRequest vastAdsRequest;

    public AdBreakClipInfo(String id, String title, long duration, String contentUrl, String mimeType, String clickThroughUrl, String customDataJson, String contentId, String imageUrl, long whenSkippable, String hlsSegmentFormat, VastAdsRequest vastAdsRequest) {
        this.id = id;
        this.title = title;
        this.duration = duration;
        this.contentUrl = contentUrl;
        this.mimeType = mimeType;
        this.clickThroughUrl = clickThroughUrl;
        this.customDataJson = customDataJson;
        this.contentId = contentId;
        this.imageUrl = imageUrl;
        this.whenSkippable = whenSkippable;
        this.hlsSegmentFormat = hlsSegmentFormat;
        this.vastAdsRequest = vastAdsRequest;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 2, id, false);
        SafeParcelWriter.writeString(dest, 3, title, false);
        SafeParcelWriter.writeLong(dest, 4, duration);
        SafeParcelWriter.writeString(dest, 5, contentUrl, false);
        SafeParcelWriter.writeString(dest, 6, mimeType, false);
        SafeParcelWriter.writeString(dest, 7, clickThroughUrl, false);
        SafeParcelWriter.writeString(dest, 8, customDataJson, false);
        SafeParcelWriter.writeString(dest, 9, contentId, false);
        SafeParcelWriter.writeString(dest, 10, imageUrl, false);
        SafeParcelWriter.writeLong(dest, 11, whenSkippable);
        SafeParcelWriter.writeString(dest, 12, hlsSegmentFormat, false);
        SafeParcelWriter.writeParcelable(dest, 13, vastAdsRequest, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
