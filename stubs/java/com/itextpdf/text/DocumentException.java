// Stand-in for iText's com.itextpdf.text.DocumentException (written from the app's calls; iText is
// AGPL): only named in throws clauses; an OpenPDF DocumentException, unchecked as OpenPDF's is.
package com.itextpdf.text;

public class DocumentException extends com.lowagie.text.DocumentException {
}
