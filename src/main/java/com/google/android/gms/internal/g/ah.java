package com.google.android.gms.internal.g;

import android.location.Location;

public final class ah implements com.google.android.gms.location.a_2
{
    @Override
    public final Location for_(final com.google.android.gms.common.api.GoogleApiClient apiClient) {
        final q client = com.google.android.gms.location.f_2.int_(apiClient);
        try {
            return client.TB();
        }
        catch (Exception ex) {
            return null;
        }
    }
}
