/* Stand-in for the TapAd SDK (ads host, cannot run here): the ad whose app was downloaded but not yet
 * installed, kept as a parcel by UninstalledAdStore. */
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class UninstalledAdInfo implements Parcelable {
    public UninstalledAdInfo() {
    }

    protected UninstalledAdInfo(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UninstalledAdInfo> CREATOR = new Creator<UninstalledAdInfo>() {
        @Override
        public UninstalledAdInfo createFromParcel(Parcel in) {
            return new UninstalledAdInfo(in);
        }

        @Override
        public UninstalledAdInfo[] newArray(int size) {
            return new UninstalledAdInfo[size];
        }
    };
}
