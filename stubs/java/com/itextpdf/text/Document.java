// Stand-in for iText's com.itextpdf.text.Document (written from the app's calls; iText is AGPL): an
// OpenPDF Document (open, add, close come from it).
package com.itextpdf.text;

public class Document extends com.lowagie.text.Document {
    public Document() {
        super();
    }
}
