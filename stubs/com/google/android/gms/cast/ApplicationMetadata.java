/* Stand-in for a Play-services Cast class (not served; only the copied Cast code in
 * src/main/java/com/google/android/gms/cast calls it, and no Cast device is reachable here): a receiver app's metadata.
 * Parcelled as a SafeParcelable, with the field ids that its creator ApplicationMetadataCreator reads. */
package com.google.android.gms.cast;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import java.util.List;

public class ApplicationMetadata implements Parcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<ApplicationMetadata> CREATOR = new ApplicationMetadataCreator();

    private final String applicationId;
    private final String name;
    private final List<WebImage> images;
    private final List<String> namespaces;
    private final String senderAppIdentifier;
    private final Uri senderAppLaunchUrl;
    private final String iconUrl;
    private final String type;

    public ApplicationMetadata(String applicationId, String name, List<WebImage> images, List<String> namespaces, String senderAppIdentifier, Uri senderAppLaunchUrl, String iconUrl, String type) {
        this.applicationId = applicationId;
        this.name = name;
        this.images = images;
        this.namespaces = namespaces;
        this.senderAppIdentifier = senderAppIdentifier;
        this.senderAppLaunchUrl = senderAppLaunchUrl;
        this.iconUrl = iconUrl;
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 2, applicationId, false);
        SafeParcelWriter.writeString(dest, 3, name, false);
        SafeParcelWriter.writeTypedList(dest, 4, images, false);
        SafeParcelWriter.writeStringList(dest, 5, namespaces, false);
        SafeParcelWriter.writeString(dest, 6, senderAppIdentifier, false);
        SafeParcelWriter.writeParcelable(dest, 7, senderAppLaunchUrl, flags, false);
        SafeParcelWriter.writeString(dest, 8, iconUrl, false);
        SafeParcelWriter.writeString(dest, 9, type, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
