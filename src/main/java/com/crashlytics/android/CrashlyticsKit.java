/*
 * Groups three child kits and hands them out through getKits, so one kit object stands for all
 * three. The public constructor makes fresh instances of each, while the package-private one
 * accepts given instances. Background work goes through runInBackground, which returns null here.
 */
package com.crashlytics.android;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.update.Beta;
import com.crashlytics.android.core.CrashlyticsCore;

import fabric.core.Kit;
import fabric.core.KitProvider;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

/** Kit that groups the Answers, Beta and core Crashlytics kits. */
public class CrashlyticsKit extends Kit implements KitProvider {

  public final Answers answersKit;
  public final Beta betaKit;
  public final CrashlyticsCore coreKit;
  public final Collection<? extends Kit> allKits;

  public CrashlyticsKit() {
    this(new Answers(), new Beta(), new CrashlyticsCore());
  }

  @Override
  protected Object doInBackground() {
    return runInBackground();
  }

  CrashlyticsKit(Answers answersKit, Beta betaKit, CrashlyticsCore coreKit) {
    this.answersKit = answersKit;
    this.betaKit = betaKit;
    this.coreKit = coreKit;
    // Kept in the fixed order answers, beta, core, and wrapped so that getKits callers cannot add
    // or remove kits.
    this.allKits =
        Collections.unmodifiableCollection(Arrays.<Kit>asList(answersKit, betaKit, coreKit));
  }

  @Override
  public Collection<? extends Kit> getKits() {
    return allKits;
  }

  @Override
  public String getIdentifier() {
    return "com.crashlytics.sdk.android:crashlytics";
  }

  @Override
  public String getVersion() {
    return "2.9.2.24";
  }

  /**
   * doInBackground delegates here, so a subclass can override this method to change the background
   * result.
   */
  protected Void runInBackground() {
    return null;
  }
}
