// Stand-in for iText's com.itextpdf.text.Image (written from the app's calls; iText is AGPL): wraps
// the image OpenPDF reads from the given bytes; setAlignment and ALIGN_CENTER come from OpenPDF's Image.
package com.itextpdf.text;

import java.io.IOException;

public class Image extends com.lowagie.text.Image {
    private Image(com.lowagie.text.Image image) {
        super(image);
    }

    public static Image getInstance(byte[] imageBytes) throws IOException {
        return new Image(com.lowagie.text.Image.getInstance(imageBytes));
    }
}
