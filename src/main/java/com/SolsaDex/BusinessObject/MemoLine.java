/*
 * Holds one item row as five strings and flattens them into a Parcel so a row can be passed in an
 * Intent or Bundle; ChallanLine and ReturnLine reuse the same fields, order and parcel format.
 */
package com.SolsaDex.BusinessObject;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the cash memo's item table: item name, quantity, rate, discount and amount, kept as
 * the preformatted strings the memo shows.
 */
public class MemoLine implements Parcelable {

    /**
     * Values are stored exactly as given; a null works too, since Parcel writes and reads null
     * strings.
     */
    private String itemName;
    private String qty;
    private String rate;
    private String discount;
    private String amount;

    public MemoLine(String itemName, String qty, String rate, String discount, String amount) {
        this.itemName = itemName;
        this.qty = qty;
        this.rate = rate;
        this.discount = discount;
        this.amount = amount;
    }

    public String getItemName() {
        return itemName;
    }

    public String getQty() {
        return qty;
    }

    public String getRate() {
        return rate;
    }

    public String getDiscount() {
        return discount;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Reads the five strings in exactly the order writeToParcel writes them; adding or reordering
     * a field means changing both methods together.
     */
    protected MemoLine(Parcel in) {
        itemName = in.readString();
        qty = in.readString();
        rate = in.readString();
        discount = in.readString();
        amount = in.readString();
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
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemName);
        dest.writeString(qty);
        dest.writeString(rate);
        dest.writeString(discount);
        dest.writeString(amount);
    }
}
