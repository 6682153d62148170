package com.google.android.gms.cast;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.images.WebImage;

import java.util.ArrayList;

import safeparcel.ParcelReader;

public final class o2_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields 2 to 9 are passed to the constructor in id order. Unknown ids are skipped.
        int end = ParcelReader.readObjectEnd(parcel);
        String str = null;
        String str2 = null;
        // Lists missing from the parcel stay null rather than empty, so the constructor must
        // accept null.
        ArrayList arrayList = null;
        ArrayList<String> arrayList2 = null;
        String str3 = null;
        Uri uri = null;
        String str4 = null;
        String str5 = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 2:
                    str = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    str2 = ParcelReader.readString(parcel, header);
                    break;
                case 4:
                    // Field 4 is a typed list of WebImage. Field 5 is a plain string list.
                    arrayList = ParcelReader.readTypedList(parcel, header, WebImage.CREATOR);
                    break;
                case 5:
                    arrayList2 = ParcelReader.readStringList(parcel, header);
                    break;
                case 6:
                    str3 = ParcelReader.readString(parcel, header);
                    break;
                case 7:
                    // Field 7 is a Uri read through Uri.CREATOR.
                    uri = ParcelReader.readParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 8:
                    str4 = ParcelReader.readString(parcel, header);
                    break;
                case 9:
                    str5 = ParcelReader.readString(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.checkEnd(parcel, end);
        return new ApplicationMetadata(str, str2, arrayList, arrayList2, str3, uri, str4, str5);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ApplicationMetadata[i];
    }
}
