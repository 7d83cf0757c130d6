package com.SolsaDex.cameras;

import java.io.File;

/** Where the camera's pictures of an album are kept. */
public abstract class AlbumStorageDirFactory {

    public abstract File getAlbumStorageDir(String albumName);
}
