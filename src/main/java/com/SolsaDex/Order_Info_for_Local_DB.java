/*
 * Carries the fields of one order-related record: every value, quantities, discounts and prices
 * included, is held as a String with no parsing or checks, except the int id. Each of the many
 * constructors fills a different subset and leaves the rest null, with id left at 0. Which getters
 * return data therefore depends on the constructor that built the object. Overloads are told apart
 * only by argument count and types, so argument order must match exactly.
 */
package com.SolsaDex;

public class Order_Info_for_Local_DB {

	/**
	 * Numeric id, separate from the String fields ID and Order_ID; it is set only by setId and by
	 * the constructors whose first parameter is an int.
	 */
	private int id;
	private String date;
	private String SR_Id, D_Id, D_Name, Out_Id, Out_Name, P_Id, P_Qty, P_Discount, P_T_Price, Route_id, P_Name,
			Dealer_id, Dealer_name, Order_time, Order_ID, CS_ID, CS_Name, CS_Type, CS_Mobile, Damage_Type,
			Damage_Note, ID, Delivery_Date, Base_Name,P_Item, Location, Mobile_Number, Outlet_Mobile_Number, Payment_Type;

	/**
	 * ID and Order_ID are different fields: getID and setID use ID, while the seventeen-argument
	 * constructor stores its first argument in Order_ID.
	 */
	public String getID() { return ID;}
	public void setID(String _iD) { ID = _iD; }
	public String getPayment_Type() { return Payment_Type; }
	public void setPayment_Type(String _payment_Type) { Payment_Type = _payment_Type; }
	public String getDelivery_Date() { return Delivery_Date; }
	public void setDelivery_Date(String _delivery_Date) { Delivery_Date = _delivery_Date; }
	public String getDamage_Note() { return Damage_Note; }
	public void setDamage_Note(String _Damage_Note) { Damage_Note = _Damage_Note; }
	public String getDamage_Type() { return Damage_Type; }
	public void setDamage_Type(String _Damage_Type) { Damage_Type = _Damage_Type; }
	public String getCS_Type() { return CS_Type; }
	public void setCS_Type(String _CS_Type) { CS_Type = _CS_Type; }
	public String getCS_Mobile() { return CS_Mobile; }
	public void setCS_Mobile(String _CS_Mobile) { CS_Mobile = _CS_Mobile; }
	public String getCS_ID(){ return this.CS_ID; }
	public void setCS_ID(String _CS_ID) { CS_ID = _CS_ID;	}
	public String getCS_Name() { return this.CS_Name; }
	public void setCS_Name(String _CS_Name) { CS_Name = _CS_Name;	}
	public String getOrder_ID(){ return this.Order_ID; }
	public void setOrder_ID(String _Order_ID) { Order_ID = _Order_ID;	}

	public String getOutlet_Mobile_Number() { return Outlet_Mobile_Number; }
	public void setOutlet_Mobile_Number(String outlet_Mobile_Number) { Outlet_Mobile_Number = outlet_Mobile_Number; }
	public String getMobile_Number() { return Mobile_Number; }
	public void setMobile_Number(String mobile_Number) { Mobile_Number = mobile_Number; }
	public String getOrder_time() { return Order_time; }
	public void setOrder_time(String order_time) { Order_time = order_time; }
	public String getDealer_name() { return Dealer_name;	}
	public void setDealer_name(String dealer_name) { Dealer_name = dealer_name;	}
	public String getDealer_id() { return Dealer_id; }
	public void setDealer_id(String dealer_id) { Dealer_id = dealer_id;	}
	public String getBase_Name() { return Base_Name; }
	public void setBase_Name(String base_Name) { Base_Name = base_Name;	}
	public String getRoute_id() { return Route_id; }
	public void setRoute_id(String route_id) { Route_id = route_id;	}
	public String getLocation() { return Location; }
	public void setLocation(String location) { Location = location;	}

	public String getP_Item() { return P_Item; }
	public void setP_Item(String p_Item) { P_Item = p_Item;  }
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * Sets only the dealer id and name; every other field stays null.
	 */
	public Order_Info_for_Local_DB(String dealer_ID,String dealer_Name){
		this.Dealer_id = dealer_ID;
		this.Dealer_name = dealer_Name;
	}



	/**
	 * Item, quantity and outlet mobile number; it differs from the two-String form by argument
	 * count alone.
	 */
	public Order_Info_for_Local_DB(String p_Item,String p_Qty, String outlet_Mobile_Number){
		this.P_Item = p_Item;
		this.P_Qty = p_Qty;
		this.Outlet_Mobile_Number = outlet_Mobile_Number;
	}

	/**
	 * p_Price is stored in P_T_Price, and no discount is set.
	 */
	public Order_Info_for_Local_DB(String p_ID, String p_Name, String p_Item,
								   String p_Qty,String p_Price){
		this.P_Id = p_ID;
		this.P_Name = p_Name;
		this.P_Item = p_Item;
		this.P_Qty = p_Qty;
		this.P_T_Price = p_Price;
	}

	/**
	 * Six Strings; the first goes into the String ID, not the int id.
	 */
	public Order_Info_for_Local_DB(String iD, String p_ID, String p_Item,
								   String p_Qty,String p_Discount, String p_Price){
		this.ID = iD;
		this.P_Id = p_ID;
		this.P_Item = p_Item;
		this.P_Qty = p_Qty;
		this.P_Discount = p_Discount;
		this.P_T_Price = p_Price;
	}



	/**
	 * Same fields as the six-String form plus P_Name, but the leading int fills id.
	 */
	public Order_Info_for_Local_DB(int id, String p_ID, String p_Name, String p_Item,
								   String p_Qty,String p_Discount, String p_Price) {
		this.id = id;
		this.P_Id = p_ID;
		this.P_Name = p_Name;
		this.P_Item = p_Item;
		this.P_Qty = p_Qty;
		this.P_Discount = p_Discount;
		this.P_T_Price = p_Price;
	}

	/**
	 * Eleven Strings; CS_T goes to CS_Type and date stays null.
	 */
	public Order_Info_for_Local_DB(String SR_Id, String D_Id, String D_Name, String CS_T,
								   String p_ID, String p_Name, String p_Item,
								   String p_Qty,String p_Discount, String p_Price,
								   String route_id) {
		this.SR_Id = SR_Id;
		this.D_Id = D_Id;
		this.D_Name = D_Name;
		this.CS_Type = CS_T;
		this.P_Id = p_ID;
		this.P_Name = p_Name;
		this.P_Item = p_Item;
		this.P_Qty = p_Qty;
		this.P_Discount = p_Discount;
		this.P_T_Price = p_Price;
		this.Route_id = route_id;
	}

	/**
	 * Sets no discount or price, so P_Discount and P_T_Price stay null.
	 */
	public Order_Info_for_Local_DB(int id, String SR_Id, String D_Id, String D_Name,
								   String p_ID, String p_Name, String p_Item,
								   String p_Qty, String date) {
		this.id = id;
		this.SR_Id = SR_Id;
		this.D_Id = D_Id;
		this.D_Name = D_Name;
		this.P_Id = p_ID;
		this.P_Name = p_Name;
		this.P_Item = p_Item;
		this.P_Qty = p_Qty;
		this.date = date;
	}

	/**
	 * Thirteen Strings; unlike the eleven-String form it takes CS_ID and CS_Name instead of
	 * CS_Type, and it also sets date.
	 */
	public Order_Info_for_Local_DB(String SR_Id, String D_Id, String D_Name,
								   String CS_ID, String CS_Name,
								   String p_ID, String p_Name, String p_Item,
								   String p_Qty,String p_Discount, String p_Price,
								   String route_id, String date) {
		this.SR_Id = SR_Id;
		this.D_Id = D_Id;
		this.D_Name = D_Name;
		this.CS_ID = CS_ID;
		this.CS_Name = CS_Name;
		this.P_Id = p_ID;
		this.P_Name = p_Name;
		this.P_Item = p_Item;
		this.P_Qty = p_Qty;
		this.P_Discount = p_Discount;
		this.P_T_Price = p_Price;
		this.Route_id = route_id;
		this.date = date;
	}

	/**
	 * Eight Strings: outlet id, item fields, then the damage note seventh and the damage type
	 * eighth; passing them in the other order swaps the stored values.
	 */
	public Order_Info_for_Local_DB(String out_Id, String p_ID, String p_Name, String p_Item,
								   String p_Qty, String p_Price,String D_Note, String D_Type) {
		this.Out_Id = out_Id;
		this.P_Id = p_ID;
		this.P_Name = p_Name;
		this.P_Item = p_Item;
		this.P_Qty = p_Qty;
		this.P_T_Price = p_Price;
		this.Damage_Note = D_Note;
		this.Damage_Type = D_Type;
	}

	/**
	 * Fourteen arguments led by the int id; it fills outlet id and name but no CS fields.
	 */
	public Order_Info_for_Local_DB(int id, String SR_Id, String D_Id, String D_Name, String Out_Id,
								   String Out_Name,
								   String p_ID, String p_Name, String p_Item,
								   String p_Qty,String p_Discount, String p_Price,
								   String route_id, String date) {
		this.id = id;
		this.SR_Id = SR_Id;
		this.D_Id = D_Id;
		this.D_Name = D_Name;
		this.Out_Id = Out_Id;
		this.Out_Name = Out_Name;
		this.P_Id = p_ID;
		this.P_Name = p_Name;
		this.P_Item = p_Item;
		this.P_Qty = p_Qty;
		this.P_Discount = p_Discount;
		this.P_T_Price = p_Price;
		this.Route_id = route_id;
		this.date = date;
	}






	/**
	 * Seventeen Strings. D_time fills Delivery_Date and C_time fills Order_time, so the last three
	 * arguments are date, delivery date and order time in that order. SR_Id and the int id are not
	 * set.
	 */
	public Order_Info_for_Local_DB(String ID, String D_Id, String D_Name, String OutletID, String OutLetNmae,
								   String p_ID, String p_Name, String p_Item, String p_Qty,
								   String p_Discount, String p_Price,
								   String route_id, String orderLocation, String MobileNumber,
								   String date,String D_time,String C_time) {
		this.Order_ID = ID;
		this.D_Id = D_Id;
		this.D_Name = D_Name;
		Out_Id = OutletID;
		Out_Name = OutLetNmae;
		P_Id = p_ID;
		P_Name = p_Name;
		P_Item = p_Item;
		P_Qty = p_Qty;
		P_Discount = p_Discount;
		P_T_Price = p_Price;
		this.date = date;
		Delivery_Date = D_time;
		Order_time = C_time;
		Route_id = route_id;
		Location = orderLocation;
		Mobile_Number = MobileNumber;
	}



	/**
	 * Returns 0 when the object came from a constructor without an int argument and setId was
	 * never called.
	 */
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;	
		}

	public String getSR_Id() {
		return SR_Id;	}
	public void setSR_Id(String SR_Id) {
		this.SR_Id = SR_Id;	}

	public String getD_Id() {
		return D_Id;	}
	public void setD_Id(String D_Id) {
		this.D_Id = D_Id;	}

	public String getD_Name() {
		return D_Name;	}
	public void setD_Name(String D_Name) {
		this.D_Name = D_Name;	}

	public String getOut_Id() {
		return Out_Id;	}
	public void setOut_Id(String Out_Id) {
		this.Out_Id = Out_Id;	}

	public String getOut_Name() {
		return Out_Name;	}
	public void setOut_Name(String Out_Name) {
		this.Out_Name = Out_Name;	}
	
	public String getP_Id() {
		return P_Id;	}
	public void setP_Id(String P_Id) {
		this.P_Id = P_Id;	}
	
	public String getP_Name() {
		return P_Name;	
		}
	public void setP_Name(String P_Name) {
		this.P_Name = P_Name;	
		}
	
	public String getP_Qty() {
		return P_Qty;	
		}
	public void setP_Qty(String P_Qty) {
	this.P_Qty = P_Qty;	
	}
	
	public String getP_Discount() {
		return P_Discount;		
		}
	public void setP_Discount(String P_Discount) {
	this.P_Discount = P_Discount;				
	}


	/**
	 * Holds the price argument exactly as given; nothing here multiplies by quantity or applies
	 * P_Discount.
	 */
	public String getP_T_Price() {
		return P_T_Price;		
		}
	public void setP_T_Price(String P_T_Price) {
	this.P_T_Price = P_T_Price;				
	}


	
}
