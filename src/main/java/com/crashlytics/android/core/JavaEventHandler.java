/*
 * Posts each file of a ReportRecord's report in order through the request factory. The report is
 * removed only after every file got a 2xx answer. dispatch and send make up the whole path, and
 * the only state is the URL and the factory.
 */
package com.crashlytics.android.core;

import fabric.core.Fabric;
import fabric.core.services.network.HttpRequestFactory;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.file.Files;
import java.util.Map;

/**
 * Sends a report's files to the reports URL, one POST a file with the report's metadata as
 * headers, and removes the report once all were taken.
 */
class JavaEventHandler {
    private final String url;
    private final HttpRequestFactory requestFactory;

    JavaEventHandler(String url, HttpRequestFactory requestFactory) {
        this.url = url;
        this.requestFactory = requestFactory;
    }

    void dispatch(ReportRecord record) {
        for (File file : record.report.getFiles()) {
            // The first failure stops the loop and keeps the report, so on a later start all of
            // its files are sent again, including those already accepted. A report with no files
            // is removed at once.
            if (!send(record, file)) {
                return;
            }
        }
        record.report.remove();
    }

    private boolean send(ReportRecord record, File file) {
        HttpURLConnection connection = null;
        try {
            // The file is read whole before connecting, so an unreadable file fails without making
            // a request.
            byte[] body = Files.readAllBytes(file.toPath());
            connection = this.requestFactory.open(this.url);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            connection.setRequestProperty("X-Report-Id", record.reportId);
            connection.setRequestProperty("X-Report-File", file.getName());
            // Metadata headers are set after the fixed ones, so a metadata key named X-Report-Id
            // or X-Report-File replaces that value.
            for (Map.Entry<String, String> header : record.report.getMetadata().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            int code = connection.getResponseCode();
            return code >= 200 && code < 300;
        } catch (IOException e) {
            Fabric.getLogger().error("CrashlyticsCore", "Failed to send report " + record.reportId, e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
