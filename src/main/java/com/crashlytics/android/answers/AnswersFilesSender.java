/*
 * Wraps a files sender with a retry tracker, so a batch of files is handed on only when the
 * tracker allows it. create builds the policy by putting a randomized exponential backoff and a
 * retry-count policy into one RetryState.
 */
package com.crashlytics.android.answers;

import io.fabric.sdk.android.services.concurrency.internal.DefaultRetryPolicy;
import io.fabric.sdk.android.services.concurrency.internal.ExponentialBackoff;
import io.fabric.sdk.android.services.concurrency.internal.RetryState;
import io.fabric.sdk.android.services.events.FilesSender;

import java.io.File;
import java.util.List;

/**
 * A {@link FilesSender} for Answers that only sends files when its retry backoff allows it.
 */
class AnswersFilesSender implements FilesSender {

  private final SessionAnalyticsFilesSender filesSender;
  private final RetryTracker throttle;

  public static AnswersFilesSender create(SessionAnalyticsFilesSender filesSender) {
    final RandomBackoff throttlePolicy =
        new RandomBackoff(
            new ExponentialBackoff(1000L, 8), 0.1
        );
    final DefaultRetryPolicy countLimit = new DefaultRetryPolicy(5);
    final RetryState timedLimit =
        new RetryState(throttlePolicy, countLimit);

    return new AnswersFilesSender(filesSender, new RetryTracker(timedLimit));
  }

  AnswersFilesSender(SessionAnalyticsFilesSender filesSender, RetryTracker throttle) {
    this.filesSender = filesSender;
    this.throttle = throttle;
  }

  @Override
  public boolean send(List<File> files) {
    // Time comes from System.nanoTime, so the tracker compares monotonic nanosecond readings, not
    // wall-clock time.
    final long now = System.nanoTime();
    if (throttle.isTimeToRetry(now)) {
      if (filesSender.send(files)) {
        // A successful send resets the tracker, so the next send is not held back.
        throttle.reset();
        return true;
      } else {
        // A failed send records this attempt time for the tracker's next isTimeToRetry check.
        throttle.recordAttempt(now);
        return false;
      }
    } else {
      // While waiting, the delegate is not called and no attempt is recorded.
      return false;
    }
  }
}
