package com.crashlytics.android.answers;

import io.fabric.sdk.android.services.events.FileRollOverManager;
import io.fabric.settings.AnalyticsSettings;

/** Handles the storing and sending of Answers session events. */
interface AnswersEventsHandler extends FileRollOverManager {

  /**
   * Applies analytics settings to the handler.
   * @param bundle The analytics settings.
   */
  void onAnalyticsEvent(AnalyticsSettings bundle, String bundleName);

  /**
   * Stores an event.
   * @param builder The event builder
   */
  void writeEvent(SessionEvent.SessionEventBuilder builder);

  /**
   * Implementations also handle file roll-over, because this interface extends
   * FileRollOverManager.
   */
  void sendEvents();

  void clearEvents();
}
