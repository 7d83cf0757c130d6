// Stand-in for iText's com.itextpdf.text.Rectangle (written from the app's calls; iText is AGPL): the
// border constant the app names, taken from OpenPDF's Rectangle.
package com.itextpdf.text;

public final class Rectangle {
    public static final int NO_BORDER = com.lowagie.text.Rectangle.NO_BORDER;

    private Rectangle() {
    }
}
