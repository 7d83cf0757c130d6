package com.SolsaDex.DataStore;

import android.net.Uri;

/**
 * One local table that the sync uploads: its rows with is_synced 0 go to the server's endpoint,
 * and each row sent is marked by its unique column.
 */
public class DataSync {

    private final Uri uri;
    private final String endpoint;
    private final String uniqueColumn;

    public DataSync(Uri uri, String endpoint, String uniqueColumn) {
        this.uri = uri;
        this.endpoint = endpoint;
        this.uniqueColumn = uniqueColumn;
    }

    public Uri getUri() {
        return uri;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getUpdateColumn() {
        return "is_synced";
    }

    public String getUniqueColumn() {
        return uniqueColumn;
    }
}
