// Stand-in for iText's com.itextpdf.text.BaseColor (written from the app's calls; iText is AGPL): the
// colours the app names, as java.awt.Color, which OpenPDF's setters take.
package com.itextpdf.text;

import java.awt.Color;

public class BaseColor extends Color {
    public static final BaseColor BLACK = new BaseColor(0, 0, 0);
    public static final BaseColor WHITE = new BaseColor(255, 255, 255);
    public static final BaseColor RED = new BaseColor(255, 0, 0);
    public static final BaseColor GREEN = new BaseColor(0, 255, 0);
    public static final BaseColor BLUE = new BaseColor(0, 0, 255);

    private BaseColor(int red, int green, int blue) {
        super(red, green, blue);
    }
}
