// Stand-in for the receipt printer (a device) and the print service its maker's SDK runs, bound by the
// action "aidl.GpPrintService": instead of a printer, what the app sends (base64 of ESC/POS bytes) is
// decoded and appended to getFilesDir()/printer.bin, and every printer reports connected.
package com.SolsaDex.Printer;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Base64;

import com.SolsaDex.aidl.GpService;
import com.SolsaDex.command.GpCom;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class GpPrintService extends Service {
    public static final String ACTION = "aidl.GpPrintService";
    /** File under getFilesDir() holding every byte printed so far. */
    public static final String OUTPUT_FILE = "printer.bin";
    /** Status the app reads as "connected". */
    public static final int STATE_CONNECTED = 3;

    private final GpService.Stub binder = new GpService.Stub() {
        @Override
        public int sendEscCommand(int printerId, String b64) {
            try {
                byte[] bytes = Base64.decode(b64, Base64.DEFAULT);
                synchronized (GpPrintService.class) {
                    FileOutputStream out = new FileOutputStream(new File(getFilesDir(), OUTPUT_FILE), true);
                    try {
                        out.write(bytes);
                    } finally {
                        out.close();
                    }
                }
                return GpCom.ERROR_CODE.SUCCESS.ordinal();
            } catch (IOException | IllegalArgumentException e) {
                return GpCom.ERROR_CODE.FAILED.ordinal();
            }
        }

        @Override
        public int getPrinterConnectStatus(int printerId) {
            return STATE_CONNECTED;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
