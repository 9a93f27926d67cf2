// Stand-in for Google Play services com.google.android.gms.common.api.Api: names one API (plain).
package com.google.android.gms.common.api;

public final class Api {
    public Api() {
    }
}
