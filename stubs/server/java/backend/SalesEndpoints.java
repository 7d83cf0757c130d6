// Backend stand-in: endpoints of direct sales, retailer sales and store stock.
package backend;

public class SalesEndpoints {

    static void register(Backend b) {
        // One stock line a request from the store stock screen.
        b.on("Stock_Store_Item_Submit.php", form -> {
            b.update("INSERT INTO store_stock (dealer_id, item_code, qty, store_date) VALUES (?, ?, ?, ?)",
                    form.get("D_ID"), form.get("P_ID"), form.get("P_Qty"), form.get("Store_date"));
            return Backend.object(Backend.map("message", "Stock_Store Successful"));
        });
    }
}
