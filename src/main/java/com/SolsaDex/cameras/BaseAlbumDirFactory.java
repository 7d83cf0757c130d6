package com.SolsaDex.cameras;

import android.os.Environment;

import java.io.File;

/** Albums under the external storage's camera folder, for phones older than Froyo. */
public class BaseAlbumDirFactory extends AlbumStorageDirFactory {

    private static final String CAMERA_DIR = "/dcim/";

    @Override
    public File getAlbumStorageDir(String albumName) {
        return new File(Environment.getExternalStorageDirectory() + CAMERA_DIR + albumName);
    }
}
