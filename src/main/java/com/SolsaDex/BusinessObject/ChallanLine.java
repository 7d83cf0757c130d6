package com.SolsaDex.BusinessObject;

import android.os.Parcel;
import android.os.Parcelable;

// Not joined yet: the smallest compiling form until the order issue gives it its fields.
public class ChallanLine implements Parcelable {

    public ChallanLine() {
    }

    protected ChallanLine(Parcel in) {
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
