package com.SolsaDex.BusinessObject;

import android.os.Parcel;
import android.os.Parcelable;

// Not joined yet: the smallest compiling form until the order issue gives it its fields.
public class ReturnLine implements Parcelable {

    public ReturnLine() {
    }

    protected ReturnLine(Parcel in) {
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
