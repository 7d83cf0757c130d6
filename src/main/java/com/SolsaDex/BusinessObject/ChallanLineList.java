/*
 * Wraps a growable list of ChallanLine objects so the whole list can pass through an Android
 * Parcel as one object. writeToParcel writes it as a typed list, and the Parcel constructor,
 * reached through CREATOR, rebuilds it with ChallanLine's own creator, so the two sides must stay
 * in step.
 */
package com.SolsaDex.BusinessObject;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ChallanLineList implements Parcelable {

    public ChallanLineList() {

    }

    public ArrayList<ChallanLine> getChallanLineArray() {
        return challanLineArray;
    }

    public void setChallanLineArray(ArrayList<ChallanLine> challanLineArray) {
        this.challanLineArray = challanLineArray;
    }

    /**
     * Starts empty so add works at once; setChallanLineArray replaces this list, and the getter
     * returns it, not a copy.
     */
    ArrayList<ChallanLine> challanLineArray = new ArrayList<>();

    protected ChallanLineList(Parcel in) {
        challanLineArray = in.createTypedArrayList(ChallanLine.CREATOR);
    }

    public static final Creator<ChallanLineList> CREATOR = new Creator<ChallanLineList>() {
        @Override
        public ChallanLineList createFromParcel(Parcel in) {
            return new ChallanLineList(in);
        }

        @Override
        public ChallanLineList[] newArray(int size) {
            return new ChallanLineList[size];
        }
    };

    public void add(ChallanLine challanLine) {
        challanLineArray.add(challanLine);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(challanLineArray);
    }
}
