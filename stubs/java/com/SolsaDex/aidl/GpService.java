// Stand-in for the printer maker's SDK AIDL interface GpService (the device's SDK, not served): the
// calls the app makes on the bound print service. Stub is a local binder: asInterface hands back the
// Stub itself, as a same-process AIDL binder does.
package com.SolsaDex.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface GpService extends IInterface {

    /** Sends base64-encoded ESC/POS bytes to printer number printerId; returns a GpCom.ERROR_CODE ordinal. */
    int sendEscCommand(int printerId, String b64) throws RemoteException;

    /** Connection status of printer number printerId; 3 means connected. */
    int getPrinterConnectStatus(int printerId) throws RemoteException;

    abstract class Stub extends Binder implements GpService {
        private static final String DESCRIPTOR = "com.SolsaDex.aidl.GpService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static GpService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            if (obj instanceof GpService) {
                return (GpService) obj;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof GpService ? (GpService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
