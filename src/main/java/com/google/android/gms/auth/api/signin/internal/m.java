package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.common.api.Status;

/**
 * Takes the Status that ends a sign-out or revoke call; n hands it over.
 */
interface m {
   void try_(Status status);
}
