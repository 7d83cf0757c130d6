// Stand-in for iText's com.itextpdf.text.pdf.PdfPCell (written from the app's calls; iText is AGPL):
// an OpenPDF PdfPCell (its alignment, border, colour, padding and colspan setters come from it).
package com.itextpdf.text.pdf;

import com.itextpdf.text.Phrase;

public class PdfPCell extends com.lowagie.text.pdf.PdfPCell {
    public PdfPCell(Phrase phrase) {
        super(phrase);
    }
}
