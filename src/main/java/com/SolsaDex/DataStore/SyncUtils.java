package com.SolsaDex.DataStore;

// Not joined yet: the smallest compiling form until the background-sync issue fills it.
public class SyncUtils {

    public static void TriggerRefresh() {
    }
}
