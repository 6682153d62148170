package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class n1_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        long j = 0;
        long j2 = 0;
        long j3 = 0;
        // Field 6 is read into j3 but passed last, after the two strings from fields 4 and 5. The
        // constructor order does not follow the field ids.
        String str = null;
        String str2 = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId == 2) {
                j = ParcelReader.readLong(parcel, header);
            } else if (fieldId == 3) {
                j2 = ParcelReader.readLong(parcel, header);
            } else if (fieldId == 4) {
                str = ParcelReader.readString(parcel, header);
            } else if (fieldId == 5) {
                str2 = ParcelReader.readString(parcel, header);
            } else if (fieldId != 6) {
                // Unknown ids are skipped. Missing fields stay 0 or null.
                ParcelReader.skipField(parcel, header);
            } else {
                j3 = ParcelReader.readLong(parcel, header);
            }
        }
        ParcelReader.checkEnd(parcel, end);
        return new AdBreakStatus(j, j2, str, str2, j3);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AdBreakStatus[i];
    }
}
