/*
 * Rebuilds an AdBreakClipInfo from a SafeParcel-encoded Parcel and supplies typed arrays of it for
 * the Parcelable machinery. createFromParcel reads the object header to learn where the object
 * ends. It then walks field records up to that position, stores each recognised field in a local
 * and skips the rest. Finally it passes all twelve locals to the AdBreakClipInfo constructor in a
 * fixed positional order.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AdBreakClipInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the absolute parcel position just past this object, and the loop below stops
        // there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // A field that never appears in the parcel keeps its default here: null for objects and 0
        // for the two longs.
        String str = null;
        String str2 = null;
        long j = 0;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        String str7 = null;
        String str8 = null;
        long j2 = 0;
        String str9 = null;
        VastAdsRequest vastAdsRequest = null;
        while (parcel.dataPosition() < end) {
            // Each record starts with a header carrying its field id, and each reader call uses
            // that header to consume exactly that field's bytes.
            int header = SafeParcelReader.readHeader(parcel);
            // Records may arrive in any order, and if an id repeats, the later value overwrites
            // the earlier one.
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    str2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    j = SafeParcelReader.readLong(parcel, header);
                    break;
                case 5:
                    str3 = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    str4 = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    str5 = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    str6 = SafeParcelReader.createString(parcel, header);
                    break;
                case 9:
                    str7 = SafeParcelReader.createString(parcel, header);
                    break;
                case 10:
                    str8 = SafeParcelReader.createString(parcel, header);
                    break;
                case 11:
                    j2 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 12:
                    str9 = SafeParcelReader.createString(parcel, header);
                    break;
                case 13:
                    vastAdsRequest = SafeParcelReader.createParcelable(parcel, header, VastAdsRequest.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped rather than rejected, so a parcel that carries extra
                    // fields still decodes.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws unless reading stopped exactly at end, so a record that overran the object is
        // caught here.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument order must match the constructor's parameters: field id 2 feeds the first
        // argument and id 13 the last.
        return new AdBreakClipInfo(str, str2, j, str3, str4, str5, str6, str7, str8, j2, str9, vastAdsRequest);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AdBreakClipInfo[i];
    }
}
