/*
 * Rebuilds a JyAccConnectionStatus from a Parcel, reading an int as an index into values(); an int
 * outside that range throws ArrayIndexOutOfBoundsException.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jy.common.core.JyAccConnectionStatus;

public final class JyAccConnectionStatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return JyAccConnectionStatus.values()[parcel.readInt()];
    }

    @Override
    public final Object[] newArray(int size) {
        return new JyAccConnectionStatus[size];
    }
}
