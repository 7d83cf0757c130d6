// Stand-in for Google Play services' vision Barcode (not served on Maven Central): the scan result the
// barcode scanner stand-in hands to its listener; the app reads rawValue.
package com.google.android.gms.vision.barcode;

public class Barcode {
    public String rawValue;
}
