// Stand-in for Google Play services' ConnectionResult (not served on Maven Central): only named as the
// parameter type of OnConnectionFailedListener; the stand-in client never fails to connect.
package com.google.android.gms.common;

public class ConnectionResult {
}
