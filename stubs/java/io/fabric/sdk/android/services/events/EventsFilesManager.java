// Stand-in for the SDK's event file manager (not served): appends events to a working file and rolls it into finished files.
package io.fabric.sdk.android.services.events;

import android.content.Context;

import com.crashlytics.android.answers.EventTransform;

import device.util.CurrentTimeProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each event is one line of the working file. The working file is rolled over (renamed to
 * generateUniqueRollOverFileName()) before a write would take it past getMaxByteSizePerFile() bytes,
 * and when a batch is taken; only the newest getMaxFilesToKeep() finished files are kept.
 */
public abstract class EventsFilesManager<T> {
    protected final Context context;
    protected final EventTransform eventTransform;
    protected final CurrentTimeProvider currentTimeProvider;
    private final File workingFile;
    private final File finishedDir;
    private final int defaultMaxFilesToKeep;

    public EventsFilesManager(Context context, EventTransform eventTransform, CurrentTimeProvider currentTimeProvider, EventsStorage storage, int defaultMaxFilesToKeep) {
        this.context = context;
        this.eventTransform = eventTransform;
        this.currentTimeProvider = currentTimeProvider;
        this.workingFile = new File(storage.directory, "working");
        this.finishedDir = new File(storage.directory, "finished");
        this.defaultMaxFilesToKeep = defaultMaxFilesToKeep;
    }

    protected abstract String generateUniqueRollOverFileName();

    protected int getMaxByteSizePerFile() {
        return 8000;
    }

    protected int getMaxFilesToKeep() {
        return this.defaultMaxFilesToKeep;
    }

    public synchronized void writeEvent(T event) throws IOException {
        byte[] bytes = this.eventTransform.toBytes(event);
        if (this.workingFile.length() > 0 && this.workingFile.length() + bytes.length + 1 > getMaxByteSizePerFile()) {
            rollFileOver();
        }
        this.workingFile.getParentFile().mkdirs();
        // Fabric's storage keeps events in a QueueFile; here each event is appended as raw bytes
        // plus a newline to a plain file.
        OutputStream out = new FileOutputStream(this.workingFile, true);
        try {
            out.write(bytes);
            out.write('\n');
        } finally {
            out.close();
        }
    }

    /**
     * False when there was nothing to roll over.
     */
    public synchronized boolean rollFileOver() throws IOException {
        if (this.workingFile.length() == 0) {
            return false;
        }
        this.finishedDir.mkdirs();
        if (!this.workingFile.renameTo(new File(this.finishedDir, generateUniqueRollOverFileName()))) {
            throw new IOException("Could not roll over " + this.workingFile);
        }
        List<File> finished = finishedFiles();
        for (int i = 0; i < finished.size() - getMaxFilesToKeep(); i++) {
            finished.get(i).delete();
        }
        return true;
    }

    /**
     * Finished files, oldest first.
     */
    private List<File> finishedFiles() {
        File[] files = this.finishedDir.listFiles();
        List<File> list = new ArrayList<File>(files == null ? new ArrayList<File>() : Arrays.asList(files));
        list.sort((a, b) -> Long.compare(a.lastModified(), b.lastModified()) != 0 ? Long.compare(a.lastModified(), b.lastModified()) : a.getName().compareTo(b.getName()));
        return list;
    }

    public synchronized List<File> getBatchOfFilesToSend() throws IOException {
        rollFileOver();
        return finishedFiles();
    }

    public synchronized void deleteSentFiles(List<File> files) {
        for (File file : files) {
            file.delete();
        }
    }
}
