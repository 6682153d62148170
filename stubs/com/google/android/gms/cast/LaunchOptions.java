/* Stand-in for a Play-services Cast class (not served; only the copied Cast code in
 * src/main/java/com/google/android/gms/cast calls it, and no Cast device is reachable here): options for launching a receiver app.
 * Parcelled as a SafeParcelable, with the field ids that its creator LaunchOptionsCreator reads. */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class LaunchOptions implements Parcelable {
    public static final Parcelable.Creator<LaunchOptions> CREATOR = new LaunchOptionsCreator();

    private boolean relaunchIfRunning;
    private String language;
    private boolean androidReceiverCompatible;
    private CredentialsData credentialsData;

    public LaunchOptions(boolean relaunchIfRunning, String language, boolean androidReceiverCompatible, CredentialsData credentialsData) {
        this.relaunchIfRunning = relaunchIfRunning;
        this.language = language;
        this.androidReceiverCompatible = androidReceiverCompatible;
        this.credentialsData = credentialsData;
    }

    public LaunchOptions() {
        this(false, null, false, null);
    }

    /** Sets whether a running receiver app is relaunched. */
    public void F(boolean relaunchIfRunning) {
        this.relaunchIfRunning = relaunchIfRunning;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeBoolean(dest, 2, relaunchIfRunning);
        SafeParcelWriter.writeString(dest, 3, language, false);
        SafeParcelWriter.writeBoolean(dest, 4, androidReceiverCompatible);
        SafeParcelWriter.writeParcelable(dest, 5, credentialsData, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
