// Stand-in for Google Play services' location LocationListener (not served on Maven Central): the
// listener the fused location stand-in forwards android.location updates to.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
