/*
 * Listens for activity starts through the lifecycle manager and, when canTrack allows, submits
 * trackAppStart to the executor instead of running it inside the callback.
 */
package com.crashlytics.android.update;

import android.annotation.TargetApi;
import android.app.Activity;

import fabric.core.ActivityLifecycleManager;

import java.util.concurrent.ExecutorService;

@TargetApi(14)
class ActivityStartListener extends BaseActivityListener {
 private final ActivityLifecycleManager.ActivityLifecycleCallbacks lifecycleCallbacks = new ActivityLifecycleManager.ActivityLifecycleCallbacks () {
  @Override
  public void onActivityStarted (Activity activity) {
   if (canTrack()) executor.submit (new Runnable () {
    @Override
    public void run () {
     trackAppStart();
    }
   });
  }
 };
 private final ExecutorService executor;

 /**
  * The executor is assigned before the callbacks are registered, so a start event right after
  * registration never sees it unset.
  */
 public ActivityStartListener (ActivityLifecycleManager activityLifecycleManager, ExecutorService executorService) {
  executor = executorService;
  activityLifecycleManager.registerCallbacks (lifecycleCallbacks);
 }
}
