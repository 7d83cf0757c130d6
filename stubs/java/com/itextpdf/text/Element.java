// Stand-in for iText's com.itextpdf.text.Element (written from the app's calls; iText is AGPL): the
// alignment constants, taken from OpenPDF's Element.
package com.itextpdf.text;

public interface Element extends com.lowagie.text.Element {
}
