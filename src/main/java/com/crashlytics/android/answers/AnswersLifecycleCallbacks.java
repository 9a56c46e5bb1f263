/*
 * Turns activity lifecycle callbacks into START, RESUME, PAUSE and STOP session events and drives
 * a background detector. A pause schedules the detector and a resume cancels it. Created,
 * destroyed and save-state callbacks do nothing.
 */
package com.crashlytics.android.answers;

import android.app.Activity;
import android.os.Bundle;

import fabric.core.ActivityLifecycleManager;

/** Activity lifecycle callbacks that record session lifecycle events. */
class AnswersLifecycleCallbacks extends ActivityLifecycleManager.ActivityLifecycleCallbacks {
  private final SessionAnalyticsManager eventsManager;
  private final BackgroundDetector backgroundDetector;

  public AnswersLifecycleCallbacks(SessionAnalyticsManager eventsManager,
      BackgroundDetector backgroundDetector) {
    this.eventsManager = eventsManager;
    this.backgroundDetector = backgroundDetector;
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    // no-op
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    // no-op
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    // no-op
  }

  @Override
  public void onActivityStarted(Activity activity) {
    eventsManager.onLifecycle(activity, SessionEvent.SessionEventType.START);
  }

  @Override
  public void onActivityResumed(Activity activity) {
    eventsManager.onLifecycle(activity, SessionEvent.SessionEventType.RESUME);
    // Cancels after the RESUME event is recorded, dropping whatever schedule the preceding pause
    // set up.
    backgroundDetector.cancel();
  }

  @Override
  public void onActivityPaused(Activity activity) {
    eventsManager.onLifecycle(activity, SessionEvent.SessionEventType.PAUSE);
    // Scheduled after the PAUSE event is recorded; the next resume cancels it.
    backgroundDetector.schedule();
  }

  @Override
  public void onActivityStopped(Activity activity) {
    eventsManager.onLifecycle(activity, SessionEvent.SessionEventType.STOP);
  }
}
