package com.crashlytics.android.answers;

/**
 * A no op implementation of AnswersEventsHandler.
 */
class NoOpEventsHandler implements AnswersEventsHandler {
    /**
     * Events written here are discarded.
     */
    @Override
    public void writeEvent(SessionEvent.SessionEventBuilder eventBuilder) {
        // no op
    }

    @Override
    public void sendEvents() {
        // no op
    }

    @Override
    public void clearEvents() {
        // no op
    }

    /**
     * Always false, because this handler never records or sends anything.
     */
    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void shutdown() {
        // no op
    }

    @Override
    public void setAnalyticsSettings(io.fabric.settings.AnalyticsSettings answersSettings, String executionId) {
        // no op
    }
}
