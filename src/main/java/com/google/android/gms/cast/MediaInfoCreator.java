package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds MediaInfo from tagged fields 2 to 18. Absent fields stay null or 0; absent lists stay
 * null, not empty.
 */
public final class MediaInfoCreator implements Parcelable.Creator<MediaInfo> {
    @Override // android.os.Parcelable.Creator
    public final MediaInfo createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String firstText = null;
        String secondText = null;
        MediaMetadata mediaMetadata = null;
        ArrayList<MediaTrack> tracks = null;
        TextTrackStyle textTrackStyle = null;
        String thirdText = null;
        ArrayList<AdBreakInfo> adBreaks = null;
        ArrayList<AdBreakClipInfo> adBreakClips = null;
        String fourthText = null;
        VastAdsRequest vastAdsRequest = null;
        String fifthText = null;
        String sixthText = null;
        String seventhText = null;
        String eighthText = null;
        // These 0 defaults apply when field ids 6, 14 or 3 are missing.
        long firstLong = 0;
        long secondLong = 0;
        int intValue = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Each case maps one field id to one local. If an id appears twice, the later value
            // overwrites the earlier one.
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    firstText = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    intValue = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    secondText = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    mediaMetadata = SafeParcelReader.createParcelable(parcel, header, MediaMetadata.CREATOR);
                    break;
                case 6:
                    firstLong = SafeParcelReader.readLong(parcel, header);
                    break;
                case 7:
                    // Lists are read through their element type's creator. The same pattern is
                    // used for field ids 10 and 11.
                    tracks = SafeParcelReader.createTypedList(parcel, header, MediaTrack.CREATOR);
                    break;
                case 8:
                    textTrackStyle = SafeParcelReader.createParcelable(parcel, header, TextTrackStyle.CREATOR);
                    break;
                case 9:
                    thirdText = SafeParcelReader.createString(parcel, header);
                    break;
                case 10:
                    adBreaks = SafeParcelReader.createTypedList(parcel, header, AdBreakInfo.CREATOR);
                    break;
                case 11:
                    adBreakClips = SafeParcelReader.createTypedList(parcel, header, AdBreakClipInfo.CREATOR);
                    break;
                case 12:
                    fourthText = SafeParcelReader.createString(parcel, header);
                    break;
                case 13:
                    vastAdsRequest = SafeParcelReader.createParcelable(parcel, header, VastAdsRequest.CREATOR);
                    break;
                case 14:
                    secondLong = SafeParcelReader.readLong(parcel, header);
                    break;
                case 15:
                    fifthText = SafeParcelReader.createString(parcel, header);
                    break;
                case 16:
                    sixthText = SafeParcelReader.createString(parcel, header);
                    break;
                case 17:
                    seventhText = SafeParcelReader.createString(parcel, header);
                    break;
                case 18:
                    eighthText = SafeParcelReader.createString(parcel, header);
                    break;
                // Unknown ids are skipped so parcels with newer fields remain readable.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument order follows field ids 2 through 18 exactly. Many arguments are Strings, so a
        // reordering would compile but silently swap values.
        return new MediaInfo(firstText, intValue, secondText, mediaMetadata, firstLong, tracks, textTrackStyle, thirdText, adBreaks, adBreakClips, fourthText, vastAdsRequest, secondLong, fifthText, sixthText, seventhText, eighthText);
    }

    @Override // android.os.Parcelable.Creator
    public final MediaInfo[] newArray(int size) {
        return new MediaInfo[size];
    }
}
