package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds LaunchOptions from tagged parcel fields. Any field missing from the parcel keeps its
 * default here: false for the flags and null for the text and credentials.
 */
public final class LaunchOptionsCreator implements Parcelable.Creator<LaunchOptions> {
    @Override // android.os.Parcelable.Creator
    public final LaunchOptions createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String text = null;
        CredentialsData credentialsData = null;
        boolean firstFlag = false;
        boolean secondFlag = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 2) {
                firstFlag = SafeParcelReader.readBoolean(parcel, header);
            } else if (fieldId == 3) {
                text = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 4) {
                secondFlag = SafeParcelReader.readBoolean(parcel, header);
            } else if (fieldId != 5) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                credentialsData = SafeParcelReader.createParcelable(parcel, header, CredentialsData.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument order is field id 2, 3, 4, 5, not the order in which the locals are declared.
        return new LaunchOptions(firstFlag, text, secondFlag, credentialsData);
    }

    @Override // android.os.Parcelable.Creator
    public final LaunchOptions[] newArray(int size) {
        return new LaunchOptions[size];
    }
}
