package com.crashlytics.android.answers;

import io.fabric.sdk.android.services.events.FileRollOverManager;
import io.fabric.settings.AnalyticsSettings;

/** Handles the storing and sending of Answers session events. */
interface AnswersEventsHandler extends FileRollOverManager {

  /**
   * Applies analytics settings to the handler.
   * @param settings The analytics settings.
   */
  void setAnalyticsSettings(AnalyticsSettings settings, String executionId);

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
