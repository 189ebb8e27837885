// Stands in for the OAID (device advertising id) service (a device service, not served): this device offers none.
package v3;

import android.content.Context;

public final class OaidFetcher {
    private OaidFetcher() {
    }

    public static void fetch(Context context, OaidCallback callback) {
        callback.onError(new UnsupportedOperationException("no OAID service on this device"));
    }
}
