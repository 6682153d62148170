package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds MediaError. Field 4 is read as a boxed Integer, so it stays null rather than 0 when
 * absent.
 */
public final class MediaErrorCreator implements Parcelable.Creator<MediaError> {
    @Override // android.os.Parcelable.Creator
    public final MediaError createFromParcel(Parcel parcel) {
        String firstText = null;
        long longValue = 0;
        String secondText = null;
        Integer integerValue = null;
        String thirdText = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 2) {
                firstText = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 3) {
                longValue = SafeParcelReader.readLong(parcel, header);
            } else if (fieldId == 4) {
                integerValue = SafeParcelReader.readIntegerObject(parcel, header);
            } else if (fieldId == 5) {
                secondText = SafeParcelReader.createString(parcel, header);
            } else if (fieldId != 6) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                thirdText = SafeParcelReader.createString(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Field 6 text is not passed raw; it goes through the internal helper first. The other
        // arguments follow field ids 2, 3, 4, 5.
        return new MediaError(firstText, longValue, integerValue, secondText, com.google.android.gms.cast.internal.a_2.a(thirdText));
    }

    @Override // android.os.Parcelable.Creator
    public final MediaError[] newArray(int size) {
        return new MediaError[size];
    }
}
