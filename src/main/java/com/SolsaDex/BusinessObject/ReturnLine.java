package com.SolsaDex.BusinessObject;

import android.os.Parcel;

/**
 * A returned (damage) row of the memo's item table; its rate column holds the damage type.
 */
public class ReturnLine extends MemoLine {

    public ReturnLine(String itemName, String qty, String rate, String discount, String amount) {
        super(itemName, qty, rate, discount, amount);
    }

    protected ReturnLine(Parcel in) {
        super(in);
    }

    public static final Creator<ReturnLine> CREATOR = new Creator<ReturnLine>() {
        @Override
        public ReturnLine createFromParcel(Parcel in) {
            return new ReturnLine(in);
        }

        @Override
        public ReturnLine[] newArray(int size) {
            return new ReturnLine[size];
        }
    };
}
