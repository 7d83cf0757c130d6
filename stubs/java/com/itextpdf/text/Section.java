// Stand-in for iText's com.itextpdf.text.Section (written from the app's calls; iText is AGPL): an
// OpenPDF Section, made by Chapter.addSection.
package com.itextpdf.text;

public class Section extends com.lowagie.text.Section {
    Section(com.lowagie.text.Paragraph title, int numberDepth) {
        super(title, numberDepth);
    }
}
