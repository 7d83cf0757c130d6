// Stand-in for iText's com.itextpdf.text.Phrase (written from the app's calls; iText is AGPL): an
// OpenPDF Phrase.
package com.itextpdf.text;

public class Phrase extends com.lowagie.text.Phrase {
    public Phrase() {
        super();
    }

    public Phrase(String text) {
        super(text);
    }

    public Phrase(String text, Font font) {
        super(text, font);
    }
}
