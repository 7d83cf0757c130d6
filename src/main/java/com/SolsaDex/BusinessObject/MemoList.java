/*
 * Holds Memo objects that can cross a Parcel as one unit, and marks stored memos as printed by
 * matching order ids. Matching ignores case, and a match only sets the flag to true; nothing here
 * clears it.
 */
package com.SolsaDex.BusinessObject;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MemoList implements Parcelable {


    private ArrayList<Memo> memoArray = new ArrayList<>();

    public MemoList() {

    }

    public ArrayList<Memo> getMemoArray() {
        return memoArray;
    }

    public void setMemoArray(ArrayList<Memo> memoArray) {
        this.memoArray = memoArray;
    }

    public void add(Memo memo) {
        memoArray.add(memo);
    }

    /**
     * Scans every stored memo, so all memos sharing the order id are marked, not just the first; a
     * memo with "A1" matches both "A1" and "a1".
     */
    public void setPrinted(Memo memo) {

        for (Memo singleMemo : memoArray)
            if (singleMemo.getOrderId().equalsIgnoreCase(memo.getOrderId()))
                singleMemo.setPrinted(true);
    }


    /**
     * Compares each stored memo with each memo in the given list, so the work grows with the
     * product of the two sizes. A stored memo is marked once any id in the given list matches.
     */
    public void setListPrinted(MemoList memoList) {

        for (Memo singleMemo : memoArray)
            for (Memo printedMemo :memoList.getMemoArray() )
                if (singleMemo.getOrderId().equalsIgnoreCase(printedMemo.getOrderId()))
                    singleMemo.setPrinted(true);
    }

    protected MemoList(Parcel in) {
        // Each Memo is rebuilt through its own CREATOR.
        memoArray = in.createTypedArrayList(Memo.CREATOR);
    }

    public static final Creator<MemoList> CREATOR = new Creator<MemoList>() {
        @Override
        public MemoList createFromParcel(Parcel in) {
            return new MemoList(in);
        }

        @Override
        public MemoList[] newArray(int size) {
            return new MemoList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(memoArray);
    }
}
