// Stand-in for the Google Play services library (device service): the result code that GoogleApiAvailability answers; SUCCESS means Play services are there.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
