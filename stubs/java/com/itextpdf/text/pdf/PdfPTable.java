// Stand-in for iText's com.itextpdf.text.pdf.PdfPTable (written from the app's calls; iText is AGPL):
// an OpenPDF PdfPTable (addCell, setWidths, setWidthPercentage, setHeaderRows come from it).
package com.itextpdf.text.pdf;

public class PdfPTable extends com.lowagie.text.pdf.PdfPTable {
    public PdfPTable(int columns) {
        super(columns);
    }
}
