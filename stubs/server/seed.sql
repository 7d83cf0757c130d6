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
