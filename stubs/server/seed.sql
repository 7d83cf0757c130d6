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
-- A CLOB would reach the damage grid as the driver's description of it, not as the Base64 text.
ALTER TABLE item ALTER COLUMN image VARCHAR(100000);
CREATE TABLE damage_delivery (id INT AUTO_INCREMENT PRIMARY KEY, sr_id VARCHAR(20), damage_type VARCHAR(30),
    dealer_id VARCHAR(20), dealer_name VARCHAR(60), outlet_id VARCHAR(20), outlet_name VARCHAR(60), item_code VARCHAR(20),
    item_name VARCHAR(60), delivered_qty INT, due_amount DOUBLE, note VARCHAR(200), payment_type VARCHAR(20), delivery_date DATE);

-- Offline (OfflineEndpoints): the groups the bases and products belong to, downloaded for offline work.
CREATE TABLE group_master (group_id VARCHAR(20) PRIMARY KEY, group_name VARCHAR(40));
INSERT INTO group_master VALUES ('G1', 'Snacks'), ('G2', 'Beverage');
