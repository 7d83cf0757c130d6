-- Sample data of the backend stand-in. Each endpoint answers from these tables, and what the app
-- posts is stored in them.

-- Companies the launcher offers; is_current marks the one Get_User_Country1 names.
CREATE TABLE company (country VARCHAR(60), domain VARCHAR(100), is_current BOOLEAN DEFAULT FALSE);
INSERT INTO company VALUES ('PRAN', 'pran.example', FALSE), ('RFL', 'rfl.example', TRUE);

-- The app version the server accepts; an older one is asked to update.
CREATE TABLE app_version (version_name VARCHAR(20));
INSERT INTO app_version VALUES ('1.0');

-- Sales representatives (SR) who sign in.
CREATE TABLE sr_user (sr_id VARCHAR(20) PRIMARY KEY, password VARCHAR(40), name VARCHAR(60),
    designation VARCHAR(40), mobile VARCHAR(20), group_name VARCHAR(40));
INSERT INTO sr_user VALUES ('1001', 'pass1001', 'Rahim Uddin', 'SR', '01711000001', 'Snacks'),
    ('1002', 'pass1002', 'Karim Ali', 'SR', '01711000002', 'Beverage');

-- Master data of the sales day: bases, their dealers, routes by day, outlets, products and items.
CREATE TABLE base (base_code VARCHAR(20) PRIMARY KEY, base_name VARCHAR(60), group_id VARCHAR(20));
INSERT INTO base VALUES ('B1', 'Dhaka North', 'G1'), ('B2', 'Chattogram', 'G1');
CREATE TABLE sr_base (sr_id VARCHAR(20), base_code VARCHAR(20));
INSERT INTO sr_base VALUES ('1001', 'B1'), ('1001', 'B2'), ('1002', 'B2');
CREATE TABLE dealer (dealer_id VARCHAR(20) PRIMARY KEY, dealer_name VARCHAR(60), mobile VARCHAR(20),
    base_code VARCHAR(20), address VARCHAR(100));
INSERT INTO dealer VALUES ('D1', 'Karim Traders', '01811000001', 'B1', 'Mirpur 10'),
    ('D2', 'Rahman Store', '01811000002', 'B1', 'Uttara 7'), ('D3', 'Port Traders', '01811000003', 'B2', 'Agrabad');
CREATE TABLE route (route_id VARCHAR(20) PRIMARY KEY, route_name VARCHAR(60), base_code VARCHAR(20), sr_id VARCHAR(20));
INSERT INTO route VALUES ('R1', 'Mirpur', 'B1', '1001'), ('R2', 'Uttara', 'B1', '1001'), ('R3', 'Agrabad', 'B2', '1002');
-- The days a route is worked.
CREATE TABLE route_day (route_id VARCHAR(20), day_name VARCHAR(20));
INSERT INTO route_day SELECT 'R1', d FROM (VALUES 'Saturday', 'Sunday', 'Monday', 'Tuesday', 'Wednesday', 'Thursday', 'Friday') t(d);
INSERT INTO route_day VALUES ('R2', 'Saturday'), ('R2', 'Monday'), ('R2', 'Wednesday'), ('R3', 'Sunday');
CREATE TABLE outlet (outlet_id VARCHAR(20) PRIMARY KEY, outlet_name VARCHAR(60), po_name VARCHAR(60),
    mobile VARCHAR(20), route_id VARCHAR(20), address VARCHAR(100));
INSERT INTO outlet VALUES ('O1', 'Mim Store', 'Abdul Mim', '01911000001', 'R1', 'Mirpur 1'),
    ('O2', 'Nabil Traders', 'Nabil Hasan', '01911000002', 'R1', 'Mirpur 2'),
    ('O3', 'Uttara Mart', 'Selim Khan', '01911000003', 'R2', 'Uttara 3'),
    ('O4', 'Agrabad Shop', 'Rafiq Ahmed', '01911000004', 'R3', 'Agrabad 1');
-- Products of a group (Group_Code) and their items; image is Base64, '' shows the placeholder.
CREATE TABLE product (product_name VARCHAR(60), group_code VARCHAR(20));
INSERT INTO product VALUES ('Chanachur', 'G1'), ('Juice', 'G1'), ('Soap', 'G2');
CREATE TABLE item (item_code VARCHAR(20) PRIMARY KEY, item_name VARCHAR(60), item_category VARCHAR(60),
    product_name VARCHAR(60), price INT, factor VARCHAR(20), gst VARCHAR(20), image CLOB);
INSERT INTO item VALUES
    ('I1', 'Hot Chanachur 100g', 'Snacks', 'Chanachur', 20, '12', '5', 'iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR4nGP4f5AdK2IYWhIAsFxxwXKJ3dsAAAAASUVORK5CYII='),
    ('I2', 'Jhal Chanachur 250g', 'Snacks', 'Chanachur', 45, '12', '5', ''),
    ('I3', 'Mango Juice 250ml', 'Drinks', 'Juice', 25, '24', '5', ''),
    ('I4', 'Beauty Soap 100g', 'Toiletry', 'Soap', 35, '48', '5', '');
-- Stock of an item at a dealer; what is sold is counted from the orders.
CREATE TABLE item_stock (dealer_id VARCHAR(20), item_code VARCHAR(20), stock_qty INT, thickness VARCHAR(20), color VARCHAR(20));
INSERT INTO item_stock VALUES ('D1', 'I1', 500, '', 'Red'), ('D1', 'I2', 300, '', 'Red'), ('D1', 'I3', 200, '', 'Yellow'),
    ('D2', 'I1', 100, '', 'Red'), ('D3', 'I4', 80, '', 'White');

-- Orders as the app posts them (Products_Order.php), one row a line; the reports read them back.
CREATE TABLE sales_order (line_id INT AUTO_INCREMENT PRIMARY KEY, order_id VARCHAR(40), sr_id VARCHAR(20),
    dealer_id VARCHAR(20), route_id VARCHAR(20), outlet_id VARCHAR(20), item_code VARCHAR(20), item_name VARCHAR(60),
    qty INT, price DOUBLE, discount DOUBLE, total DOUBLE, order_time VARCHAR(20), order_date DATE,
    delivery_date VARCHAR(12), payment_type VARCHAR(20), location VARCHAR(60), delivered BOOLEAN DEFAULT FALSE,
    delivered_date DATE);
-- Why an outlet ordered nothing, and the non-productive visits stored (NON_Productive_Order.php).
CREATE TABLE non_productive_reason (reason VARCHAR(60));
INSERT INTO non_productive_reason VALUES ('Shop closed'), ('Enough stock'), ('Owner absent');
CREATE TABLE non_productive (id INT AUTO_INCREMENT PRIMARY KEY, sr_id VARCHAR(20), dealer_id VARCHAR(20),
    outlet_id VARCHAR(20), outlet_name VARCHAR(60), mobile VARCHAR(20), reason VARCHAR(60), visit_time VARCHAR(20),
    visit_date DATE, route_id VARCHAR(20), location VARCHAR(60));
-- Outlets an SR visited on a day (an order, a non-productive visit or an attendance stores one).
CREATE TABLE outlet_visit (sr_id VARCHAR(20), outlet_id VARCHAR(20), visit_date DATE);

-- Sync area: the reference lists the background sync downloads, and what it uploads.
CREATE TABLE note_work_type (work_type VARCHAR(60));
INSERT INTO note_work_type VALUES ('Market visit'), ('Outlet follow-up');
CREATE TABLE note_subject_list (subject_list VARCHAR(60));
INSERT INTO note_subject_list VALUES ('Stock shortage'), ('Display');
CREATE TABLE synced_note (id INT AUTO_INCREMENT PRIMARY KEY, local_id VARCHAR(20), sr_id VARCHAR(20), outlet_id VARCHAR(20),
    outlet_name VARCHAR(60), other_type VARCHAR(60), note_subject VARCHAR(100), note VARCHAR(500), im_unique_id VARCHAR(60),
    reminder_date VARCHAR(20), task_time_date VARCHAR(30), reminder_chk VARCHAR(5), reminder_time VARCHAR(20),
    notification_chk VARCHAR(5), notification_number VARCHAR(20), group_id VARCHAR(20), base_name VARCHAR(60),
    user_location VARCHAR(60), subject_list VARCHAR(60), work_type VARCHAR(60));
CREATE TABLE synced_note_image (im_unique_id VARCHAR(60), image CLOB);
CREATE TABLE synced_sr_info (sr_id VARCHAR(20), group_id VARCHAR(20), sr_access VARCHAR(20), mobile VARCHAR(20));
-- Note book (NoteEndpoints): the other note types, the subjects offered and the notes stored
-- (Note_Submit_Data_1.php); the notes with a reminder are the SR's tasks.
CREATE TABLE note_others_type (others_note_type VARCHAR(60));
INSERT INTO note_others_type VALUES ('Dealer'), ('Market'), ('Competitor');
CREATE TABLE note_subject (subject VARCHAR(60));
INSERT INTO note_subject VALUES ('Payment due'), ('Display check'), ('Stock demand');
CREATE TABLE note (id INT AUTO_INCREMENT PRIMARY KEY, sr_id VARCHAR(20), outlet_id VARCHAR(20),
    outlet_name VARCHAR(60), other_type VARCHAR(60), subject VARCHAR(100), note VARCHAR(500), picture CLOB,
    reminder_chk VARCHAR(5), reminder_date DATE, reminder_time VARCHAR(12), notification_chk VARCHAR(5),
    notification_number VARCHAR(20), group_id VARCHAR(20), base_name VARCHAR(60), location VARCHAR(60),
    note_date DATE DEFAULT CURRENT_DATE);
-- Sales area: store stock lines as the store stock screen posts them (Stock_Store_Item_Submit.php).
CREATE TABLE store_stock (id INT AUTO_INCREMENT PRIMARY KEY, dealer_id VARCHAR(20), item_code VARCHAR(20), qty INT,
    store_date DATE);
-- Damage (DamageEndpoints): the damage lines an SR submits for an outlet (Damage_Order_Submit_From_Drawer.php),
-- listed by the delivery screen until delivered, and the deliveries made (Damage_Delivery_Order.php).
CREATE TABLE damage_order (line_id INT AUTO_INCREMENT PRIMARY KEY, sr_id VARCHAR(20), damage_type VARCHAR(30),
    dealer_id VARCHAR(20), dealer_name VARCHAR(60), outlet_id VARCHAR(20), outlet_name VARCHAR(60), item_code VARCHAR(20),
    item_class VARCHAR(60), item_name VARCHAR(60), qty INT, total INT, note VARCHAR(200), payment_type VARCHAR(20),
    damage_date DATE, delivered BOOLEAN DEFAULT FALSE);
CREATE TABLE damage_delivery (id INT AUTO_INCREMENT PRIMARY KEY, sr_id VARCHAR(20), damage_type VARCHAR(30),
    dealer_id VARCHAR(20), dealer_name VARCHAR(60), outlet_id VARCHAR(20), outlet_name VARCHAR(60), item_code VARCHAR(20),
    item_name VARCHAR(60), delivered_qty INT, due_amount DOUBLE, note VARCHAR(200), payment_type VARCHAR(20), delivery_date DATE);

-- Offline (OfflineEndpoints): the groups the bases and products belong to, downloaded for offline work.
CREATE TABLE group_master (group_id VARCHAR(20) PRIMARY KEY, group_name VARCHAR(40));
INSERT INTO group_master VALUES ('G1', 'Snacks'), ('G2', 'Beverage');
-- Census and new outlets (OutletEndpoints): the districts an SR works in, their thanas and wards, the
-- markets of a ward, shop categories, and the outlets the census opens. A census outlet's id is the
-- QR code stuck on the shop: scanned from a label, or given here and printed from the report.
CREATE TABLE district (district_code VARCHAR(20) PRIMARY KEY, district_name VARCHAR(60));
INSERT INTO district VALUES ('DS1', 'Dhaka'), ('DS2', 'Gazipur');
CREATE TABLE sr_district (sr_id VARCHAR(20), district_code VARCHAR(20));
INSERT INTO sr_district VALUES ('1001', 'DS1'), ('1001', 'DS2'), ('1002', 'DS1');
CREATE TABLE thana (thana_code VARCHAR(20) PRIMARY KEY, thana_name VARCHAR(60), district_code VARCHAR(20));
INSERT INTO thana VALUES ('T1', 'Mirpur', 'DS1'), ('T2', 'Uttara', 'DS1'), ('T3', 'Tongi', 'DS2');
-- Tongi has no wards yet.
CREATE TABLE ward (ward_code VARCHAR(20) PRIMARY KEY, ward_name VARCHAR(60), thana_code VARCHAR(20));
INSERT INTO ward VALUES ('W1', 'Ward 2', 'T1'), ('W2', 'Ward 3', 'T1'), ('W3', 'Ward 1', 'T2');
CREATE TABLE market (market_id VARCHAR(20) PRIMARY KEY, market_name VARCHAR(60), ward_code VARCHAR(20),
    zone_id VARCHAR(20), region_id VARCHAR(20));
INSERT INTO market VALUES ('M1', 'Mirpur 1 Bazar', 'W1', 'Z1', 'RG1'), ('M2', 'Shah Ali Market', 'W1', 'Z1', 'RG1'),
    ('M3', 'Pallabi Bazar', 'W2', 'Z1', 'RG1'), ('M4', 'Rajlaxmi Market', 'W3', 'Z2', 'RG1');
CREATE TABLE shop_category (category_code VARCHAR(20), category_name VARCHAR(60));
INSERT INTO shop_category VALUES ('C1', 'Grocery'), ('C2', 'Pharmacy'), ('C3', 'Tea Stall');
CREATE TABLE shop_sub_category (code VARCHAR(20), name VARCHAR(60));
INSERT INTO shop_sub_category VALUES ('S1', 'Near Bazar'), ('S2', 'Near School'), ('S3', 'Roadside');
CREATE SEQUENCE census_outlet_no START WITH 1001;
CREATE TABLE census_outlet (outlet_id VARCHAR(60) PRIMARY KEY, sr_id VARCHAR(20), district_id VARCHAR(20),
    district_name VARCHAR(60), thana_id VARCHAR(20), thana_name VARCHAR(60), ward_code VARCHAR(20), ward_name VARCHAR(60),
    market_id VARCHAR(20), market_name VARCHAR(60), region_code VARCHAR(20), zone_code VARCHAR(20),
    outlet_name VARCHAR(60), outlet_name_bn VARCHAR(60), po_name VARCHAR(60), mobile VARCHAR(20), mobile_2 VARCHAR(20),
    location VARCHAR(60), category_id VARCHAR(20), sub_category_id VARCHAR(20), address VARCHAR(100),
    address_bn VARCHAR(100), shop_closed VARCHAR(3), refrigerator VARCHAR(3), signing VARCHAR(3), po_image CLOB,
    outlet_image CLOB, open_date DATE);
INSERT INTO census_outlet (outlet_id, sr_id, district_id, district_name, thana_id, thana_name, ward_code, ward_name,
    market_id, market_name, region_code, zone_code, outlet_name, outlet_name_bn, po_name, mobile, mobile_2, location,
    category_id, sub_category_id, address, address_bn, open_date) VALUES
    ('QR-0001', '1001', 'DS1', 'Dhaka', 'T1', 'Mirpur', 'W1', 'Ward 2', 'M2', 'Shah Ali Market', 'RG1', 'Z1',
        'Bismillah Store', 'বিসমিল্লাহ স্টোর', 'Jamal Uddin', '01911000011', '', '23.80,90.36', 'C1', 'S1',
        'Shah Ali 5', 'শাহ আলী ৫', '2024-05-07'),
    ('QR-0002', '1001', 'DS1', 'Dhaka', 'T1', 'Mirpur', 'W2', 'Ward 3', 'M3', 'Pallabi Bazar', 'RG1', 'Z1',
        'Pallabi Pharmacy', 'পল্লবী ফার্মেসি', 'Kamal Hossain', '01911000012', '', '23.82,90.37', 'C2', 'S2',
        'Pallabi 11', 'পল্লবী ১১', '2024-05-08');
-- Order area: cash received from outlets (Cash_Receive_Submit.php); an outlet's dues are its
-- orders less these receipts.
CREATE TABLE cash_receipt (id INT AUTO_INCREMENT PRIMARY KEY, sr_id VARCHAR(20), group_id VARCHAR(20),
    outlet_id VARCHAR(20), outlet_name VARCHAR(60), payment_type VARCHAR(20), amount INT, receive_date DATE);
-- Hub: the SR's access for the login-table sync (1 = may sign in), monthly targets, and the
-- attendance given (Attendence_Table_Data_Send_Update_DPL.php).
ALTER TABLE sr_user ADD user_access VARCHAR(5) DEFAULT '1';
CREATE TABLE sr_target (sr_id VARCHAR(20), target_month VARCHAR(7), target_amount DOUBLE, task_number INT);
INSERT INTO sr_target VALUES ('1001', FORMATDATETIME(CURRENT_DATE, 'yyyy-MM'), 500000, 20),
    ('1002', FORMATDATETIME(CURRENT_DATE, 'yyyy-MM'), 300000, 15);
CREATE TABLE attendance (id INT AUTO_INCREMENT PRIMARY KEY, sr_id VARCHAR(20), group_id VARCHAR(20),
    outlet_id VARCHAR(20), outlet_name VARCHAR(60), picture CLOB, location VARCHAR(60), date_time VARCHAR(20),
    attendance_date DATE, status VARCHAR(20), route_id VARCHAR(20), current_month VARCHAR(20),
    from_date VARCHAR(12), to_date VARCHAR(12), remarks VARCHAR(200));
