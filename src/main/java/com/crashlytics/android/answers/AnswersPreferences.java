/*
 * Reads and writes one boolean flag, analytics_launched, in a preference store named settings.
 */
package com.crashlytics.android.answers;

import android.annotation.SuppressLint;
import android.content.Context;

import io.fabric.sdk.android.services.persistence.PreferenceStore;
import io.fabric.sdk.android.services.persistence.PreferenceStoreImpl;

/**
 * Provide an interface to the persistent preferences that Answers saves.
 */
class AnswersPreferences {
  private final PreferenceStore preferenceStore;

  public static AnswersPreferences create(Context context) {
    return new AnswersPreferences(new PreferenceStoreImpl(context, "settings"));
  }

  AnswersPreferences(PreferenceStore prefStore) {
    this.preferenceStore = prefStore;
  }

  @SuppressLint("CommitPrefEdits")
  public void markAnalyticsLaunched() {
    // The edit is passed back to the store's save, which handles writing the change.
    preferenceStore.save(preferenceStore.edit().putBoolean("analytics_launched", true));
  }

  @SuppressLint("CommitPrefEdits")
  public boolean isAnalyticsLaunched() {
    // Returns false until markAnalyticsLaunched has run at least once.
    return preferenceStore.get().getBoolean("analytics_launched", false);
  }
}
