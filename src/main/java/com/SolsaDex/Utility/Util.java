/*
 * Static helpers that convert simplified Chinese text to traditional characters with
 * JChineseConvertor.
 */
package com.SolsaDex.Utility;

import java.io.IOException;

import taobe.tec.jcc.JChineseConvertor;

public class Util {
    /**
     * 简體转繁體
     */
    public static String SimToTra(String str){
        // Stays null if loading the converter throws IOException, so callers may get null back.
        String strTW=null;
        try {
            strTW = JChineseConvertor.getInstance().s2t(str);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return strTW;
    }
    /**
     * 簡體转繁體
     */
    public static String SimToban(String str) {
        // Same conversion as SimToTra, also returning null on IOException.
        String strTW = null;
        try {
            strTW = JChineseConvertor.getInstance().s2t(str);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return strTW;
    }
}
