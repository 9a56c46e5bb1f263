/*
 * Writes each event, with fresh metadata, into the TapEventFileStore. When sendEvents runs, it
 * hands one batch to the files sender and deletes that batch after a successful send. The
 * filesSender field is the shared state: it is set from the settings' URL and cleared by shutdown,
 * and null means sending is off. Applying settings, sending, clearing and shutdown all hold the
 * instance lock, so a batch is never sent while the sender is being swapped; writeEvent and
 * isActive run without the lock.
 */
package com.crashlytics.android.answers;

import android.app.Activity;

import fabric.core.Fabric;
import fabric.core.services.network.HttpRequestFactory;
import io.fabric.sdk.android.services.events.FilesSender;
import io.fabric.settings.AnalyticsSettings;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Stores session events in the event files and sends them in batches to the analytics URL of the
 * settings. Until settings with a URL are applied, events are stored but not sent.
 */
class SessionAnalyticsManager implements AnswersEventsHandler {
    private final TapEventFileStore store;
    private final EventMetadataFactory metadataFactory;
    private final HttpRequestFactory requestFactory;
    /**
     * Null before settings are applied, when the settings have no URL, and after shutdown.
     */
    private FilesSender filesSender;

    SessionAnalyticsManager(TapEventFileStore store, EventMetadataFactory metadataFactory, HttpRequestFactory requestFactory) {
        this.store = store;
        this.metadataFactory = metadataFactory;
        this.requestFactory = requestFactory;
    }

    public void onLifecycle(Activity activity, SessionEvent.SessionEventType type) {
        // Lifecycle events take the same write path as logged events.
        writeEvent(SessionEvent.createLifecycleEvent(type, activity));
    }

    @Override
    public synchronized void setAnalyticsSettings(AnalyticsSettings settings, String executionId) {
        this.store.setConfig(settings);
        // Each call replaces any earlier sender. A null URL turns sending off, but the store still
        // receives the config.
        this.filesSender = settings.url == null ? null : AnswersFilesSender.create(new SessionAnalyticsFilesSender(settings.url, executionId, this.requestFactory));
    }

    @Override
    public void writeEvent(SessionEvent.SessionEventBuilder builder) {
        try {
            // Metadata is created for each event at write time. A failed write is logged and the
            // event is dropped.
            this.store.writeEvent(builder.build(this.metadataFactory.createMetadata()));
        } catch (IOException e) {
            Fabric.getLogger().error("Answers", "Failed to write event", e);
        }
    }

    /**
     * Sent files are deleted; files that could not be sent stay for the next try.
     */
    @Override
    public synchronized void sendEvents() {
        if (this.filesSender == null) {
            return;
        }
        try {
            List<File> files = this.store.getBatchOfFilesToSend();
            // An empty batch sends no request. After a failed send the files stay in the store for
            // the next call.
            if (!files.isEmpty() && this.filesSender.send(files)) {
                this.store.deleteSentFiles(files);
            }
        } catch (IOException e) {
            Fabric.getLogger().error("Answers", "Failed to send events", e);
        }
    }

    @Override
    public synchronized void clearEvents() {
        try {
            // Only the files of one batch are deleted, whether or not they were sent.
            this.store.deleteSentFiles(this.store.getBatchOfFilesToSend());
        } catch (IOException e) {
            Fabric.getLogger().error("Answers", "Failed to clear events", e);
        }
    }

    @Override
    public boolean isActive() {
        return this.filesSender != null;
    }

    @Override
    public synchronized void shutdown() {
        this.filesSender = null;
    }
}
