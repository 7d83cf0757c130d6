// Stand-in for iText's com.itextpdf.text.pdf.codec.Base64 (written from the app's calls; iText is
// AGPL): base64 text of bytes, by Android's android.util.Base64.
package com.itextpdf.text.pdf.codec;

public final class Base64 {
    private Base64() {
    }

    public static String encodeBytes(byte[] source) {
        return android.util.Base64.encodeToString(source, android.util.Base64.NO_WRAP);
    }
}
