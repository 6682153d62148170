package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;

/**
 * Rebuilds MediaError. Field 4 is read as a boxed Integer, so it stays null rather than 0 when
 * absent.
 */
public final class k1_2 implements Parcelable.Creator<MediaError> {
    @Override // android.os.Parcelable.Creator
    public final MediaError createFromParcel(Parcel parcel) {
        String firstText = null;
        long longValue = 0;
        String secondText = null;
        Integer integerValue = null;
        String thirdText = null;
        int end = ParcelReader.readObjectEnd(parcel);
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId == 2) {
                firstText = ParcelReader.readString(parcel, header);
            } else if (fieldId == 3) {
                longValue = ParcelReader.readLong(parcel, header);
            } else if (fieldId == 4) {
                integerValue = ParcelReader.readIntegerObject(parcel, header);
            } else if (fieldId == 5) {
                secondText = ParcelReader.readString(parcel, header);
            } else if (fieldId != 6) {
                ParcelReader.skipField(parcel, header);
            } else {
                thirdText = ParcelReader.readString(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // Field 6 text is not passed raw; it goes through the internal helper first. The other
        // arguments follow field ids 2, 3, 4, 5.
        return new MediaError(firstText, longValue, integerValue, secondText, com.google.android.gms.cast.internal.a_2.a(thirdText));
    }

    @Override // android.os.Parcelable.Creator
    public final MediaError[] newArray(int size) {
        return new MediaError[size];
    }
}
