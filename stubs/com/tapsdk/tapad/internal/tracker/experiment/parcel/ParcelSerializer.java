/* Stand-in for the TapAd SDK (ads host, cannot run here): marshals a Parcelable to bytes and back. */
package com.tapsdk.tapad.internal.tracker.experiment.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelSerializer {
    public static byte[] serialize(Parcelable parcelable) {
        Parcel parcel = Parcel.obtain();
        try {
            parcelable.writeToParcel(parcel, 0);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }

    public static <T> T deserialize(byte[] bytes, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}
