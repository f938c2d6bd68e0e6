// Stand-in for Google Play services' app indexing entry point: no registry serves it, and the
// index is Google's service. start and end only check that the client was connected.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

public final class AppIndex {
    public static final Object API = new Object();

    public static final class AppIndexApi {
        public static void start(GoogleApiClient client, Action action) { check(client); }

        public static void end(GoogleApiClient client, Action action) { check(client); }

        private static void check(GoogleApiClient client) {
            if (!client.isConnected()) throw new IllegalStateException("GoogleApiClient is not connected");
        }
    }
}
