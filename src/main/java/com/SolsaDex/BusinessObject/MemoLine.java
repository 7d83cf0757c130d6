package com.SolsaDex.BusinessObject;

import android.os.Parcel;
import android.os.Parcelable;

// Not joined yet: the smallest compiling form until the order issue gives it its fields.
public class MemoLine implements Parcelable {

    public MemoLine() {
    }

    protected MemoLine(Parcel in) {
    }

    public static final Creator<MemoLine> CREATOR = new Creator<MemoLine>() {
        @Override
        public MemoLine createFromParcel(Parcel in) {
            return new MemoLine(in);
        }

        @Override
        public MemoLine[] newArray(int size) {
            return new MemoLine[size];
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
