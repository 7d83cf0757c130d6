// Stand-in for iText's com.itextpdf.text.Chapter (written from the app's calls; iText is AGPL): an
// OpenPDF Chapter whose addSection hands back this package's Section.
package com.itextpdf.text;

public class Chapter extends com.lowagie.text.Chapter {
    public Chapter(Paragraph title, int number) {
        super(title, number);
    }

    @Override
    public Section addSection(com.lowagie.text.Paragraph title) {
        Section section = new Section(title, numberDepth + 1);
        add(section);
        return section;
    }
}
