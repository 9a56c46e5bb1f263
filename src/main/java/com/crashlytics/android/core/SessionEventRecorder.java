/*
 * Records timestamped typed events and session start and end, and returns metadata and session
 * bytes.
 */
package com.crashlytics.android.core;

interface SessionEventRecorder {
   void writeEvent(long eventTimestampMillis, String eventTypeName);

   void onSessionStart();

   void onSessionEnd();

   ByteString getMetadata();

   byte[] getSessionBytes();
}
