// Stand-in for iText's com.itextpdf.text.Paragraph (written from the app's calls; iText is AGPL): an
// OpenPDF Paragraph (add, setAlignment, setIndentationLeft, ALIGN_CENTER come from it).
package com.itextpdf.text;

public class Paragraph extends com.lowagie.text.Paragraph {
    public Paragraph() {
        super();
    }

    public Paragraph(String text) {
        super(text);
    }

    public Paragraph(String text, Font font) {
        super(text, font);
    }

    public Paragraph(Paragraph paragraph) {
        super(paragraph);
    }
}
