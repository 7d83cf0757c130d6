/*
 * Runs as an Android service that, once created, binds to the "aidl.GpPrintService" action in the
 * app's own package and holds the remote printer interface in mGpService. Clients bind to this
 * service and use PrinterBinder.getService to reach it, then read mGpService directly.
 */
package com.SolsaDex.Utility;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.SolsaDex.aidl.GpService;

public class PrinterService extends Service {
    public static final String CONNECT_STATUS = "connect.status";
    PrinterBinder binder = new PrinterBinder();
    /**
     * Set only from the connection callbacks, so it is null until onServiceConnected runs and
     * again after a disconnect; callers must check it before use.
     */
    public GpService mGpService = null;
    private PrinterServiceConnection conn = null;

    @Override
    public void onCreate() {
        super.onCreate();
        connection();

    }

    @Override
    public void onDestroy() {
        // Clearing conn after unbinding keeps a repeated teardown from unbinding the same
        // connection twice.
        if (conn != null) {
            getApplicationContext().unbindService(conn);
            conn = null;
        }
        super.onDestroy();

    }

    @Override
    public IBinder onBind(Intent arg0) {
        return binder;
    }

    private void connection(){
        conn = new PrinterServiceConnection();
        Intent intent=new Intent("aidl.GpPrintService");
        intent.setPackage(getApplicationContext().getPackageName());
        // Binds through the application context, not this service, and the binding is
        // released in onDestroy.
        getApplicationContext().bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY has the system recreate the service after it is killed, and onCreate then
        // rebinds to the printer service.
        return Service.START_STICKY;
    }

    public class PrinterBinder extends Binder{

        public PrinterService getService(){

            return PrinterService.this;

        }

    }

    class PrinterServiceConnection implements ServiceConnection{
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i("ServiceConnection", "onServiceDisconnected() called");
            mGpService = null;
        }
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface turns the raw binder into the AIDL proxy, or returns the local object
            // when both sides share a process.
            mGpService = GpService.Stub.asInterface(service);
            Log.i("ServiceConnection", "onServiceConnected() called");
        }

    }

}
