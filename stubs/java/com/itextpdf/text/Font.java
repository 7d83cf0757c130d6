// Stand-in for iText's com.itextpdf.text.Font (written from the app's calls; iText is AGPL): an
// OpenPDF Font built from a FontFamily; BOLD and setColor come from OpenPDF's Font.
package com.itextpdf.text;

public class Font extends com.lowagie.text.Font {

    public enum FontFamily {
        TIMES_ROMAN(com.lowagie.text.Font.TIMES_ROMAN);

        final int openPdfFamily;

        FontFamily(int openPdfFamily) {
            this.openPdfFamily = openPdfFamily;
        }
    }

    public Font(FontFamily family, float size, int style) {
        super(family.openPdfFamily, size, style);
    }
}
