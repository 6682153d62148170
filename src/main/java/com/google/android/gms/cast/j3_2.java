package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;

/**
 * Rebuilds VideoInfo from int fields 2 to 4. Any id missing from the parcel leaves its value at 0.
 */
public final class j3_2 implements Parcelable.Creator<VideoInfo> {
    @Override // android.os.Parcelable.Creator
    public final VideoInfo createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        int first = 0;
        int second = 0;
        int third = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId == 2) {
                first = ParcelReader.readInt(parcel, header);
            } else if (fieldId == 3) {
                second = ParcelReader.readInt(parcel, header);
            } else if (fieldId != 4) {
                ParcelReader.skipField(parcel, header);
            } else {
                third = ParcelReader.readInt(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field ids 2, 3, 4 in order.
        return new VideoInfo(first, second, third);
    }

    @Override // android.os.Parcelable.Creator
    public final VideoInfo[] newArray(int size) {
        return new VideoInfo[size];
    }
}
