/*
 * Carries a list of MemoLine entries through an Android Parcel as one object, so Memo can nest all
 * its lines in a single writeParcelable call. writeTypedList and createTypedArrayList with
 * MemoLine's creator must handle the same sequence.
 */
package com.SolsaDex.BusinessObject;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MemoLineList implements Parcelable {

    private ArrayList<MemoLine> memoLineArray = new ArrayList<>();

    public MemoLineList() {

    }


    /**
     * Hands out the live list, so a caller's changes are seen here and by a later writeToParcel.
     */
    public ArrayList<MemoLine> getMemoLineArray() {
        return memoLineArray;
    }

    public void setMemoLineArray(ArrayList<MemoLine> memoLineArray) {
        this.memoLineArray = memoLineArray;
    }

    public void add(MemoLine memoLine) {
        memoLineArray.add(memoLine);
    }

    protected MemoLineList(Parcel in) {
        memoLineArray = in.createTypedArrayList(MemoLine.CREATOR);
    }

    public static final Creator<MemoLineList> CREATOR = new Creator<MemoLineList>() {
        @Override
        public MemoLineList createFromParcel(Parcel in) {
            return new MemoLineList(in);
        }

        @Override
        public MemoLineList[] newArray(int size) {
            return new MemoLineList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(memoLineArray);
    }
}
