// Stand-in for Google Play services App Indexing (com.google.android.gms.appindexing.AppIndex), plain:
// the app only names its API when it builds a client that it never connects.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;

public final class AppIndex {
    public static final Api API = new Api();

    private AppIndex() {
    }
}
