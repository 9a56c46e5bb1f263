/*
 * Posts a batch of event files as one request. The files are opened in list order and their bytes
 * are copied unchanged into the body, with the execution id sent as a header.
 * SessionAnalyticsManager builds one sender for each URL it applies and deletes the batch only
 * when send returns true.
 */
package com.crashlytics.android.answers;

import device.util.DeviceUtils;
import fabric.core.Fabric;
import fabric.core.services.network.HttpRequestFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.List;

/**
 * Sends event files to the analytics URL: one POST whose body is the files' lines, one event per
 * line.
 */
class SessionAnalyticsFilesSender {
    private final String url;
    private final String executionId;
    private final HttpRequestFactory requestFactory;

    SessionAnalyticsFilesSender(String url, String executionId, HttpRequestFactory requestFactory) {
        this.url = url;
        this.executionId = executionId;
        this.requestFactory = requestFactory;
    }

    /**
     * True when the server took the events (a 2xx answer).
     */
    boolean send(List<File> files) {
        HttpURLConnection connection = null;
        try {
            connection = this.requestFactory.open(this.url);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-ndjson");
            connection.setRequestProperty("X-Execution-Id", this.executionId);
            OutputStream out = connection.getOutputStream();
            try {
                // One 4096-byte buffer is reused for all files, and each pass writes only the
                // bytes the last read filled.
                byte[] buffer = new byte[4096];
                for (File file : files) {
                    InputStream in = new FileInputStream(file);
                    try {
                        for (int count; (count = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, count);
                        }
                    } finally {
                        // Each file is closed after its copy, even when reading or writing throws.
                        DeviceUtils.closeQuietly(in);
                    }
                }
            } finally {
                // Closing the output ends the body before the response code is read.
                out.close();
            }
            int code = connection.getResponseCode();
            // Any status outside 200 to 299, such as a redirect or 503, counts as a failure, so
            // the files are kept.
            return code >= 200 && code < 300;
        } catch (IOException e) {
            Fabric.getLogger().error("Answers", "Failed to send events", e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
