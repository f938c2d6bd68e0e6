// Stand-in for Google Play services' GoogleApiClient: no registry serves it, and the service it
// connects to is Google's. It only keeps the connected state that MainActivity's calls change.
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {
    private boolean connected;

    public void connect() { connected = true; }

    public void disconnect() { connected = false; }

    public boolean isConnected() { return connected; }

    public static class Builder {
        public Builder(Context context) {}

        public Builder addApi(Object api) { return this; }

        public GoogleApiClient build() { return new GoogleApiClient(); }
    }
}
