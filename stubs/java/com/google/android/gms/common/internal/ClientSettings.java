// Stand-in for Google Play services' ClientSettings (not served): the account a client acts for (none for an anonymous one).
package com.google.android.gms.common.internal;

import android.accounts.Account;

public final class ClientSettings {
    /**
     * No getAccount() here, unlike Play services' ClientSettings.
     */
    private final Account account;

    public ClientSettings(Account account) {
        this.account = account;
    }
}
