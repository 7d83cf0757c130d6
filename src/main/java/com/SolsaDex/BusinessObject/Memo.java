/*
 * Holds one order memo: header strings for the outlet, dealer, route, dates and amounts, an
 * optional logo bitmap, a printed flag, and two nested lists of memo lines and return lines.
 * Amounts and dates are kept as strings behind plain getters and setters, so no arithmetic or
 * formatting happens here. writeToParcel and the Parcel constructor move every field through a
 * Parcel in one fixed order, and that order alone ties a written Memo to the one read back.
 */
package com.SolsaDex.BusinessObject;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class Memo implements Parcelable {

    private String orderId;
    private Bitmap logo;
    private String title;
    private String baseName;
    private String routeName;
    private String outletName;
    private String outletAddress;
    private String outletId;
    private String outletMobile;
    private String orderDate;
    private String dealerName;
    private String dealerMobile;
    private String deliveryDate;
    private String grossAmount;
    private String totalDiscount;
    private String netPayableAmount;
    private String groupName;
    private String zoneId;
    private String distId;
    private String outletOwnerName;
    private String srName;
    private String srMobile;
    private String stffId;
    /**
     * Changed only through setPrinted; MemoList sets it to true when an order id matches, and it
     * crosses the Parcel as a single byte.
     */
    private boolean isPrinted;

    /**
     * Both nested lists start empty, so addReturnLine and callers adding memo lines work on a new
     * Memo without first calling a setter.
     */
    MemoLineList memoLineList = new MemoLineList();
    ReturnLineList returnLineList = new ReturnLineList();


    public Memo() {

    }

    /**
     * Returns the held list itself, not a copy, so lines added through it appear in this Memo.
     */
    public ReturnLineList getReturnLineList() {
        return returnLineList;
    }

    public void setReturnLineList(ReturnLineList returnLineList) {
        this.returnLineList = returnLineList;
    }
    /**
     * Appends to whatever list is held at the time, including one supplied through
     * setReturnLineList.
     */
    public void addReturnLine(ReturnLine returnLine) {
       returnLineList.add(returnLine);
    }

    public String getOutletAddress() {
        return outletAddress;
    }

    public void setOutletAddress(String outletAddress) {
        this.outletAddress = outletAddress;
    }

    public String getStffId() {
        return stffId;
    }

    public void setStffId(String stffId) {
        this.stffId = stffId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Same live list as the field; a list passed to setMemoLineList replaces the default empty
     * one.
     */
    public MemoLineList getMemoLineList() {
        return memoLineList;
    }

    public void setMemoLineList(MemoLineList memoLineList) {
        this.memoLineList = memoLineList;
    }

    public Bitmap getLogo() {
        return logo;
    }

    public void setLogo(Bitmap logo) {
        this.logo = logo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBaseName() {
        return baseName;
    }

    public void setBaseName(String baseName) {
        this.baseName = baseName;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getOutletName() {
        return outletName;
    }

    public void setOutletName(String outletName) {
        this.outletName = outletName;
    }

    public String getOutletId() {
        return outletId;
    }

    public void setOutletId(String outletId) {
        this.outletId = outletId;
    }

    public String getOutletMobile() {
        return outletMobile;
    }

    public void setOutletMobile(String outletMobile) {
        this.outletMobile = outletMobile;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getDealerMobile() {
        return dealerMobile;
    }

    public void setDealerMobile(String dealerMobile) {
        this.dealerMobile = dealerMobile;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getGrossAmount() {
        return grossAmount;
    }

    public void setGrossAmount(String grossAmount) {
        this.grossAmount = grossAmount;
    }

    public String getTotalDiscount() {
        return totalDiscount;
    }

    public void setTotalDiscount(String totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public String getNetPayableAmount() {
        return netPayableAmount;
    }

    public void setNetPayableAmount(String netPayableAmount) {
        this.netPayableAmount = netPayableAmount;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getDistId() {
        return distId;
    }

    public void setDistId(String distId) {
        this.distId = distId;
    }

    public String getOutletOwnerName() {
        return outletOwnerName;
    }

    public void setOutletOwnerName(String outletOwnerName) {
        this.outletOwnerName = outletOwnerName;
    }

    public String getSrName() {
        return srName;
    }

    public void setSrName(String srName) {
        this.srName = srName;
    }

    public String getSrMobile() {
        return srMobile;
    }

    public void setSrMobile(String srMobile) {
        this.srMobile = srMobile;
    }

    public boolean isPrinted() {
        return isPrinted;
    }

    public void setPrinted(boolean printed) {
        isPrinted = printed;
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them: orderId first, then logo, the
     * string fields through stffId, the printed byte, and last the two line lists. Adding or
     * moving a field on one side without the other shifts every later read.
     */
    protected Memo(Parcel in) {
        orderId = in.readString();
        // The Bitmap was written with writeParcelable, which records its class, so reading it back
        // needs a class loader.
        logo = in.readParcelable(Bitmap.class.getClassLoader());
        title = in.readString();
        baseName = in.readString();
        routeName = in.readString();
        outletName = in.readString();
        outletAddress = in.readString();
        outletId = in.readString();
        outletMobile = in.readString();
        orderDate = in.readString();
        dealerName = in.readString();
        dealerMobile = in.readString();
        deliveryDate = in.readString();
        grossAmount = in.readString();
        totalDiscount = in.readString();
        netPayableAmount = in.readString();
        groupName = in.readString();
        zoneId = in.readString();
        distId = in.readString();
        outletOwnerName = in.readString();
        srName = in.readString();
        srMobile = in.readString();
        stffId = in.readString();
        // Any nonzero byte counts as printed; writeToParcel only ever writes 1 or 0.
        isPrinted = in.readByte() != 0;
        // Each nested list is rebuilt through its own CREATOR, found from the class name that
        // writeParcelable stored; if null was written, null comes back here rather than an empty
        // list.
        memoLineList = in.readParcelable(MemoLineList.class.getClassLoader());
        returnLineList = in.readParcelable(ReturnLineList.class.getClassLoader());
    }

    public static final Creator<Memo> CREATOR = new Creator<Memo>() {
        @Override
        public Memo createFromParcel(Parcel in) {
            return new Memo(in);
        }

        @Override
        public Memo[] newArray(int size) {
            return new Memo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // orderId leads the record, matching the first readString in the Parcel constructor.
        dest.writeString(orderId);
        // flags pass through unchanged to the logo and, below, to both line lists.
        dest.writeParcelable(logo, flags);
        dest.writeString(title);
        dest.writeString(baseName);
        dest.writeString(routeName);
        dest.writeString(outletName);
        dest.writeString(outletAddress);
        dest.writeString(outletId);
        dest.writeString(outletMobile);
        dest.writeString(orderDate);
        dest.writeString(dealerName);
        dest.writeString(dealerMobile);
        dest.writeString(deliveryDate);
        dest.writeString(grossAmount);
        dest.writeString(totalDiscount);
        dest.writeString(netPayableAmount);
        dest.writeString(groupName);
        dest.writeString(zoneId);
        dest.writeString(distId);
        dest.writeString(outletOwnerName);
        dest.writeString(srName);
        dest.writeString(srMobile);
        dest.writeString(stffId);
        // The boolean is encoded as 1 for printed and 0 otherwise, which the constructor decodes
        // with a nonzero test.
        dest.writeByte((byte) (isPrinted ? 1 : 0));
        // Each list writes its own entries through its writeToParcel, so a format change in
        // MemoLineList or ReturnLineList changes this record too.
        dest.writeParcelable(memoLineList, flags);
        dest.writeParcelable(returnLineList, flags);
    }
}
