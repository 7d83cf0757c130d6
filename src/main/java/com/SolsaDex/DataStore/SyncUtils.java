package com.SolsaDex.DataStore;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

/**
 * The app's account for Android's sync framework, and the request for a sync of the local data
 * (DataContract.AUTHORITY) that SyncAdapter carries out.
 */
public class SyncUtils {

    public static final String ACCOUNT_TYPE = "com.SolsaDex.account";
    private static final String ACCOUNT_NAME = "SolsaDex";

    public static Account GetAccount() {
        return new Account(ACCOUNT_NAME, ACCOUNT_TYPE);
    }

    /** Adds the account once and lets the framework sync the authority for it. */
    public static void CreateSyncAccount(Context context) {
        Account account = GetAccount();
        AccountManager accountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
        if (accountManager.addAccountExplicitly(account, null, null)) {
            ContentResolver.setIsSyncable(account, DataContract.AUTHORITY, 1);
            ContentResolver.setSyncAutomatically(account, DataContract.AUTHORITY, true);
        }
    }

    /** Asks for a sync now, ahead of the framework's own schedule. */
    public static void TriggerRefresh() {
        Bundle b = new Bundle();
        b.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        b.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        ContentResolver.requestSync(GetAccount(), DataContract.AUTHORITY, b);
    }
}
