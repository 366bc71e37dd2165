// Stand-in for com.google.android.gms.common.ConnectionResult (Google Play services, not served by
// any registry). Only the member the app reads: SUCCESS (the real library's value).
package com.google.android.gms.common;

public class ConnectionResult {

    public static final int SUCCESS = 0;
}
