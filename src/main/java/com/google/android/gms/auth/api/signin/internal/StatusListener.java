/*
 * Single-method callback that receives a Status and nothing else.
 */
package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.common.api.Status;

/**
 * Takes the Status that ends a sign-out or revoke call; StatusCallbacks hands it over.
 */
interface StatusListener {
   void onStatus(Status status);
}
