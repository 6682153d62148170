/* Stand-in for a Play-services Cast class (not served; only the copied Cast code in
 * src/main/java/com/google/android/gms/cast calls it, and no Cast device is reachable here): the base of the application requests
 * (launch, join) of the Cast API. */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.CastApiMethodImpl;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;

abstract class v3_2 extends CastApiMethodImpl<Result> {
    v3_2(GoogleApiClient client) {
        super(client);
    }
}
