package com.SolsaDex.cameras;

import android.os.Environment;

import java.io.File;

/** Albums in the public pictures folder (Froyo and later). */
public class FroyoAlbumDirFactory extends AlbumStorageDirFactory {

    @Override
    public File getAlbumStorageDir(String albumName) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName);
    }
}
