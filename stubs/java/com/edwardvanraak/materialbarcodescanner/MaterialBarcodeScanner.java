// Stand-in for the material-barcode-scanner library's MaterialBarcodeScanner (not served on Maven
// Central). It stands for a device, the camera: what the camera "sees" is handed in with show(Bitmap)
// (decoded with zxing) or show(String) (a code already read), and startScan() delivers it to the
// listener on the main looper. A picture shown while no scan is open waits for the next startScan().
package com.edwardvanraak.materialbarcodescanner;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

public class MaterialBarcodeScanner {

    public interface OnResultListener {
        void onResult(Barcode barcode);
    }

    private static Object inFrontOfCamera;
    private static MaterialBarcodeScanner openScan;

    private final OnResultListener listener;

    MaterialBarcodeScanner(OnResultListener listener) {
        this.listener = listener;
    }

    /** Opens the camera; the result comes once a readable code is in front of it. */
    public void startScan() {
        openScan = this;
        deliverIfReady();
    }

    /** Puts a picture in front of the camera. */
    public static void show(Bitmap picture) {
        inFrontOfCamera = picture;
        deliverIfReady();
    }

    /** Puts a code whose text is already known in front of the camera. */
    public static void show(String text) {
        inFrontOfCamera = text;
        deliverIfReady();
    }

    /** Closes any open scan and takes the picture away (statics outlive a test under Robolectric). */
    public static void reset() {
        inFrontOfCamera = null;
        openScan = null;
    }

    private static void deliverIfReady() {
        if (openScan == null || inFrontOfCamera == null) {
            return;
        }
        String text = inFrontOfCamera instanceof Bitmap ? decode((Bitmap) inFrontOfCamera) : (String) inFrontOfCamera;
        inFrontOfCamera = null;
        if (text == null) {
            return; // nothing readable: the camera keeps looking
        }
        final OnResultListener target = openScan.listener;
        openScan = null;
        final Barcode barcode = new Barcode();
        barcode.rawValue = text;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onResult(barcode);
                }
            }
        });
    }

    /** Reads a code in the picture with zxing; null when none is found. */
    static String decode(Bitmap picture) {
        int w = picture.getWidth();
        int h = picture.getHeight();
        int[] pixels = new int[w * h];
        picture.getPixels(pixels, 0, w, 0, 0, w, h);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
        try {
            return new MultiFormatReader().decode(image).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
