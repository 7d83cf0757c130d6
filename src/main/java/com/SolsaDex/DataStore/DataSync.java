package com.SolsaDex.DataStore;

// Not joined yet: the smallest compiling form until the background-sync issue fills it.
public class DataSync {

    public String getUpdateColumn() {
        return null;
    }

    public String getUniqueColumn() {
        return null;
    }
}
