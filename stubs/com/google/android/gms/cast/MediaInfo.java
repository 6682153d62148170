/* Stand-in for a Play-services Cast class (not served; only the copied Cast code in
 * src/main/java/com/google/android/gms/cast calls it, and no Cast device is reachable here): a media item.
 * Parcelled as a SafeParcelable, with the field ids that its creator MediaInfoCreator reads. */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import java.util.List;

public class MediaInfo implements Parcelable {
    public static final Parcelable.Creator<MediaInfo> CREATOR = new MediaInfoCreator();

    private final String contentId;
    private final int streamType;
    private final String contentType;
    private final MediaMetadata metadata;
    private final long streamDuration;
    private final List<MediaTrack> mediaTracks;
    private final TextTrackStyle textTrackStyle;
    private final String customDataJson;
    private final List<AdBreakInfo> adBreaks;
    private final List<AdBreakClipInfo> adBreakClips;
    private final String entity;
    private final VastAdsRequest vmapAdsRequest;
    private final long startAbsoluteTime;
    private final String atvEntity;
    private final String contentUrl;
    private final String hlsSegmentFormat;
    private final String hlsVideoSegmentFormat;

    public MediaInfo(String contentId, int streamType, String contentType, MediaMetadata metadata, long streamDuration, List<MediaTrack> mediaTracks, TextTrackStyle textTrackStyle, String customDataJson, List<AdBreakInfo> adBreaks, List<AdBreakClipInfo> adBreakClips, String entity, VastAdsRequest vmapAdsRequest, long startAbsoluteTime, String atvEntity, String contentUrl, String hlsSegmentFormat, String hlsVideoSegmentFormat) {
        this.contentId = contentId;
        this.streamType = streamType;
        this.contentType = contentType;
        this.metadata = metadata;
        this.streamDuration = streamDuration;
        this.mediaTracks = mediaTracks;
        this.textTrackStyle = textTrackStyle;
        this.customDataJson = customDataJson;
        this.adBreaks = adBreaks;
        this.adBreakClips = adBreakClips;
        this.entity = entity;
        this.vmapAdsRequest = vmapAdsRequest;
        this.startAbsoluteTime = startAbsoluteTime;
        this.atvEntity = atvEntity;
        this.contentUrl = contentUrl;
        this.hlsSegmentFormat = hlsSegmentFormat;
        this.hlsVideoSegmentFormat = hlsVideoSegmentFormat;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 2, contentId, false);
        SafeParcelWriter.writeInt(dest, 3, streamType);
        SafeParcelWriter.writeString(dest, 4, contentType, false);
        SafeParcelWriter.writeParcelable(dest, 5, metadata, flags, false);
        SafeParcelWriter.writeLong(dest, 6, streamDuration);
        SafeParcelWriter.writeTypedList(dest, 7, mediaTracks, false);
        SafeParcelWriter.writeParcelable(dest, 8, textTrackStyle, flags, false);
        SafeParcelWriter.writeString(dest, 9, customDataJson, false);
        SafeParcelWriter.writeTypedList(dest, 10, adBreaks, false);
        SafeParcelWriter.writeTypedList(dest, 11, adBreakClips, false);
        SafeParcelWriter.writeString(dest, 12, entity, false);
        SafeParcelWriter.writeParcelable(dest, 13, vmapAdsRequest, flags, false);
        SafeParcelWriter.writeLong(dest, 14, startAbsoluteTime);
        SafeParcelWriter.writeString(dest, 15, atvEntity, false);
        SafeParcelWriter.writeString(dest, 16, contentUrl, false);
        SafeParcelWriter.writeString(dest, 17, hlsSegmentFormat, false);
        SafeParcelWriter.writeString(dest, 18, hlsVideoSegmentFormat, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
