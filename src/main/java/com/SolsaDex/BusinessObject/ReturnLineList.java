/*
 * Wraps a list of ReturnLine entries so Memo can send all its returns through a Parcel as one
 * nested object. writeToParcel writes a typed list and the Parcel constructor rebuilds it with
 * ReturnLine's creator, so the two must stay in step.
 */
package com.SolsaDex.BusinessObject;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ReturnLineList implements Parcelable {

    /**
     * Starts empty so add and Memo.addReturnLine work at once; getReturnLineArray returns this
     * same list, not a copy.
     */
    private ArrayList<ReturnLine> returnLineArray = new ArrayList<>();

    public ReturnLineList() {

    }

    public ArrayList<ReturnLine> getReturnLineArray() {
        return returnLineArray;
    }

    public void setReturnLineArray(ArrayList<ReturnLine> returnLineArray) {
        this.returnLineArray = returnLineArray;
    }

    public void add(ReturnLine returnLine) {
        returnLineArray.add(returnLine);
    }

    protected ReturnLineList(Parcel in) {
        returnLineArray = in.createTypedArrayList(ReturnLine.CREATOR);
    }

    public static final Creator<ReturnLineList> CREATOR = new Creator<ReturnLineList>() {
        @Override
        public ReturnLineList createFromParcel(Parcel in) {
            return new ReturnLineList(in);
        }

        @Override
        public ReturnLineList[] newArray(int size) {
            return new ReturnLineList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(returnLineArray);
    }
}
