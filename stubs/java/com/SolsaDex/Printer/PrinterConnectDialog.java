// Stand-in for the printer maker's SDK screen PrinterConnectDialog (the device's SDK, not served): a
// plain activity, views built in code, listing each printer slot's connect state from the boolean
// array extra "connect.status".
package com.SolsaDex.Printer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class PrinterConnectDialog extends Activity {
    public static final String EXTRA_CONNECT_STATUS = "connect.status";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Printer");
        boolean[] state = getIntent().getBooleanArrayExtra(EXTRA_CONNECT_STATUS);
        StringBuilder text = new StringBuilder();
        if (state == null) {
            text.append("No printer status");
        } else {
            for (int i = 0; i < state.length; i++) {
                text.append("Printer ").append(i + 1).append(": ")
                        .append(state[i] ? "Connected" : "Not connected").append('\n');
            }
        }
        TextView view = new TextView(this);
        view.setPadding(32, 32, 32, 32);
        view.setText(text.toString().trim());
        setContentView(view);
    }
}
