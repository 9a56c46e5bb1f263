/*
 * Holds one process-wide copy of the saved account and options, read from SignInStorage when the
 * single instance is built. save and clear update the store first and the copy after, both under
 * the instance lock, so the copy follows what was stored.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class SignInCache {
   /**
    * Created lazily by getInstanceFor and kept for the life of the process.
    */
   private static SignInCache instance;
   private SignInStorage storage;
   private GoogleSignInAccount account;
   private GoogleSignInOptions options;

   /**
    * Reads storage once; after this the fields change only through save and clear.
    */
   private SignInCache(Context context) {
      this.storage = SignInStorage.getInstance(context);
      this.account = this.storage.getSavedAccount();
      this.options = this.storage.getSavedOptions();
   }

   /**
    * Always resolves to the application context, so the cached instance never holds on to a
    * shorter-lived context passed by the caller.
    */
   public static synchronized SignInCache getInstance(Context context) {
      return getInstanceFor(context.getApplicationContext());
   }

   /**
    * Only the first caller's context is read; later calls get the same instance whatever context
    * they pass.
    */
   private static synchronized SignInCache getInstanceFor(Context context) {
      if (instance == null) {
         instance = new SignInCache(context);
      }

      return instance;
   }

   /**
    * SignInStorage.clear empties the whole preference file, not just the two keys, before the
    * cached values are dropped.
    */
   public final synchronized void clear() {
      this.storage.clear();
      this.account = null;
      this.options = null;
   }

   /**
    * The store is written before the cached fields, so if it throws, the cache keeps its old
    * values.
    */
   public final synchronized void save(GoogleSignInOptions options, GoogleSignInAccount account) {
      this.storage.save(account, options);
      this.account = account;
      this.options = options;
   }
}
