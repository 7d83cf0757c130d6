package com.SolsaDex.BusinessObject;

import android.os.Parcel;

/**
 * A row of a delivery challan, with the same columns as the memo's item table.
 */
public class ChallanLine extends MemoLine {

    public ChallanLine(String itemName, String qty, String rate, String discount, String amount) {
        super(itemName, qty, rate, discount, amount);
    }

    protected ChallanLine(Parcel in) {
        super(in);
    }

    public static final Creator<ChallanLine> CREATOR = new Creator<ChallanLine>() {
        @Override
        public ChallanLine createFromParcel(Parcel in) {
            return new ChallanLine(in);
        }

        @Override
        public ChallanLine[] newArray(int size) {
            return new ChallanLine[size];
        }
    };
}
