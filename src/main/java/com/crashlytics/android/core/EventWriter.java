/*
 * Serializes crash session records into a protobuf stream: each public write method emits one
 * top-level length-delimited field (tags 6 through 10) whose body is a nested message. Before
 * writing a body, each nested-message writer calls a paired sizeOf method that walks the same
 * inputs and sums the encoded size, and that length is written as a varint right after the tag.
 * The write and size paths must stay in lockstep: a field added, dropped or made conditional in
 * one must be mirrored in the other, or the declared length will not match the bytes that follow.
 * writeEvent drives the deepest chain, through run context, threads, exception chain, device state
 * and log.
 */
package com.crashlytics.android.core;

import android.app.ActivityManager;

import fabric.core.Fabric;
import device.util.AppInfo;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Writes session data as length-delimited protobuf messages. Every nested message is
 * preceded by its tag and its precomputed size, so each write method has a matching sizeOf method.
 */
class EventWriter {
    /**
     * Shared constant payloads: zeroId fills both string fields of the placeholder ids message,
     * and unityPlatform is written as field 8 only when a Unity version is given.
     */
    private static final ByteString zeroId = ByteString.copyFromUtf8("0");
    private static final ByteString unityPlatform = ByteString.copyFromUtf8("Unity");

    /**
     * Writes three plain fields directly on the stream, with no enclosing tag or length, so the
     * caller must already be inside the message these belong to. name goes to field 1 and identity
     * to field 2, in that order despite the parameter order.
     */
    public static void writeUserIdentity(CodedOutputStream output, String identity, String name, long loggedIn) throws IOException {
        output.writeBytes(1, ByteString.copyFromUtf8(name));
        output.writeBytes(2, ByteString.copyFromUtf8(identity));
        output.writeInt64(3, loggedIn);
    }

    /**
     * Emits the app message as field 7. Strings are encoded to bytes first so the same ByteString
     * objects feed both the size computation and the writes. The app identifier is wrapped in its
     * own nested message under field 5. A null unityVersion omits fields 8 and 9 entirely; a
     * non-null one adds the fixed platform string plus the version.
     */
    public static void writeSessionApp(CodedOutputStream output, String sessionId, String appIdentifier, String versionCode, String versionName, String installUuid, int deliveryMechanism, String unityVersion) throws IOException {
        ByteString sessionIdBytes = ByteString.copyFromUtf8(sessionId);
        ByteString appIdentifierBytes = ByteString.copyFromUtf8(appIdentifier);
        ByteString versionCodeBytes = ByteString.copyFromUtf8(versionCode);
        ByteString versionNameBytes = ByteString.copyFromUtf8(versionName);
        ByteString installUuidBytes = ByteString.copyFromUtf8(installUuid);
        ByteString unityVersionBytes = null;
        if (unityVersion != null) {
            unityVersionBytes = ByteString.copyFromUtf8(unityVersion);
        }
        // Wire type 2 marks a length-delimited field, so the tag must be followed immediately by
        // the body length computed from the same inputs.
        output.writeTag(7, 2);
        output.writeRawVarint32(sizeOfAppSession(sessionIdBytes, appIdentifierBytes, versionCodeBytes, versionNameBytes, installUuidBytes, deliveryMechanism, unityVersionBytes));
        output.writeBytes(1, sessionIdBytes);
        output.writeBytes(2, versionCodeBytes);
        output.writeBytes(3, versionNameBytes);
        output.writeTag(5, 2);
        output.writeRawVarint32(sizeOfName(appIdentifierBytes));
        output.writeBytes(1, appIdentifierBytes);
        output.writeBytes(6, installUuidBytes);
        if (unityVersionBytes != null) {
            output.writeBytes(8, unityPlatform);
            output.writeBytes(9, unityVersionBytes);
        }
        output.writeInt32(10, deliveryMechanism);
    }

    /**
     * Emits field 8 holding a fixed int 3 in field 1, then version, display name and the rooted
     * flag; sizeOfOsInfo counts exactly these four fields.
     */
    public static void writeOsInfo(CodedOutputStream output, String version, String displayName, boolean rooted) throws IOException {
        ByteString versionBytes = ByteString.copyFromUtf8(version);
        ByteString buildVersionBytes = ByteString.copyFromUtf8(displayName);
        output.writeTag(8, 2);
        output.writeRawVarint32(sizeOfOsInfo(versionBytes, buildVersionBytes, rooted));
        output.writeInt32(1, 3);
        output.writeBytes(2, versionBytes);
        output.writeBytes(3, buildVersionBytes);
        output.writeBool(4, rooted);
    }

    /**
     * Emits the device message as field 9. A null model class or manufacturer drops fields 13 and
     * 14. Each entry of infoKeyEntries becomes its own nested field-11 message holding the key
     * code and value; sizeOfDeviceEvent iterates the same map instance, which keeps the two in
     * step as long as the map is not modified in between.
     */
    public static void writeDeviceEvent(CodedOutputStream output, int arch, String buildId, int availableProcessors, long totalRam, long diskSize, boolean isEmulator, Map<AppInfo.InfoKey, String> infoKeyEntries, int state, String modelClass, String manufacturer) throws IOException {
        ByteString buildIdBytes = toByteStringOrNull(buildId);
        ByteString manufacturerBytes = toByteStringOrNull(manufacturer);
        ByteString modelClassBytes = toByteStringOrNull(modelClass);
        output.writeTag(9, 2);
        output.writeRawVarint32(sizeOfDeviceEvent(arch, buildIdBytes, availableProcessors, totalRam, diskSize, isEmulator, infoKeyEntries, state, modelClassBytes, manufacturerBytes));
        output.writeInt32(3, arch);
        output.writeBytes(4, buildIdBytes);
        output.writeUInt32(5, availableProcessors);
        output.writeInt64(6, totalRam);
        output.writeInt64(7, diskSize);
        output.writeBool(10, isEmulator);
        for (Map.Entry<AppInfo.InfoKey, String> info : infoKeyEntries.entrySet()) {
            output.writeTag(11, 2);
            output.writeRawVarint32(sizeOfCustomKey(info.getKey(), info.getValue()));
            output.writeInt32(1, info.getKey().code);
            output.writeBytes(2, ByteString.copyFromUtf8(info.getValue()));
        }
        output.writeUInt32(12, state);
        if (modelClassBytes != null) {
            output.writeBytes(13, modelClassBytes);
        }
        if (manufacturerBytes != null) {
            output.writeBytes(14, manufacturerBytes);
        }
    }

    /**
     * Computes the body size inline rather than through a sizeOf helper. A null id is written as
     * an empty string so field 1 is always present, while a null username or email omits field 2
     * or 3. The size and write blocks test the same null conditions, which is what keeps the
     * length prefix correct.
     */
    public static void writeUserData(CodedOutputStream output, String id, String username, String email) throws IOException {
        ByteString idBytes = ByteString.copyFromUtf8(id == null ? "" : id);
        ByteString usernameBytes = toByteStringOrNull(username);
        ByteString emailBytes = toByteStringOrNull(email);
        int size = CodedOutputStream.computeBytesSize(1, idBytes);
        if (username != null) {
            size += CodedOutputStream.computeBytesSize(2, usernameBytes);
        }
        if (email != null) {
            size += CodedOutputStream.computeBytesSize(3, emailBytes);
        }
        output.writeTag(6, 2);
        output.writeRawVarint32(size);
        output.writeBytes(1, idBytes);
        if (username != null) {
            output.writeBytes(2, usernameBytes);
        }
        if (email != null) {
            output.writeBytes(3, emailBytes);
        }
    }

    /**
     * Emits one event as field 10: timestamp, type, run context, device state and optional log.
     * The log is read once and cleared before anything is written, so it is consumed even if a
     * later write throws; a null log only skips field 6. The constant 8 is the exception chain
     * depth limit and must be the same in the size and write calls. threads and allStackTraces are
     * paired by index, so allStackTraces needs at least threads.length entries.
     */
    public static void writeEvent(CodedOutputStream output, long timestamp, String eventType, ThrowableInfo exInfo, Thread thread, StackTraceElement[] stackTrace, Thread[] threads, List<StackTraceElement[]> allStackTraces, Map<String, String> attributes, LogSource logSource, ActivityManager.RunningAppProcessInfo appProcInfo, int uiOrientation, String sessionId, String buildId, Float batteryLevel, int batteryStatus, boolean proximityOn, long ramUsed, long diskUsed) throws IOException {
        ByteString sessionIdBytes = ByteString.copyFromUtf8(sessionId);
        // Hyphens are removed from the build id before encoding, e.g. "ab-cd" becomes "abcd", and
        // these shortened bytes are what both the sizing and the identity message use.
        ByteString buildIdBytes = buildId == null ? null : ByteString.copyFromUtf8(buildId.replace("-", ""));
        ByteString logData = logSource.getLogData();
        if (logData == null) {
            Fabric.getLogger().debug("CrashlyticsCore", "No log data to include with this event.");
        }
        logSource.clearLog();
        output.writeTag(10, 2);
        output.writeRawVarint32(sizeOfEvent(timestamp, eventType, exInfo, thread, stackTrace, threads, allStackTraces, 8, attributes, appProcInfo, uiOrientation, sessionIdBytes, buildIdBytes, batteryLevel, batteryStatus, proximityOn, ramUsed, diskUsed, logData));
        output.writeInt64(1, timestamp);
        output.writeBytes(2, ByteString.copyFromUtf8(eventType));
        writeRunContext(output, exInfo, thread, stackTrace, threads, allStackTraces, 8, sessionIdBytes, buildIdBytes, attributes, appProcInfo, uiOrientation);
        writeDeviceState(output, batteryLevel, batteryStatus, proximityOn, uiOrientation, ramUsed, diskUsed);
        writeLog(output, logData);
    }

    /**
     * Writes field 3 of the event: the threads-and-frames message, then one field-2 entry per
     * custom attribute, the background flag and the orientation. A null or empty attribute map
     * writes nothing, and sizeOfRunContext adds nothing for an empty map either, so the lengths
     * agree.
     */
    private static void writeRunContext(CodedOutputStream output, ThrowableInfo exInfo, Thread thread, StackTraceElement[] stackTrace, Thread[] threads, List<StackTraceElement[]> allStackTraces, int maxChainedExceptions, ByteString sessionId, ByteString buildId, Map<String, String> attributes, ActivityManager.RunningAppProcessInfo appProcInfo, int uiOrientation) throws IOException {
        output.writeTag(3, 2);
        output.writeRawVarint32(sizeOfRunContext(exInfo, thread, stackTrace, threads, allStackTraces, maxChainedExceptions, sessionId, buildId, attributes, appProcInfo, uiOrientation));
        writeThreadsAndFrames(output, exInfo, thread, stackTrace, threads, allStackTraces, maxChainedExceptions, sessionId, buildId);
        if (attributes != null && !attributes.isEmpty()) {
            writeCustomKeys(output, attributes);
        }
        if (appProcInfo != null) {
            // True when the process was not in the foreground. The field is omitted when no process
            // info is given.
            output.writeBool(3, appProcInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        }
        output.writeUInt32(4, uiOrientation);
    }

    /**
     * The crashing thread goes first with importance 4 and its frames flagged, followed by each
     * other thread with importance 0 and unflagged frames. Then come the exception chain as field
     * 2 starting at depth 1, a placeholder ids message of zero values as field 3, and an identity
     * message with the session id and optional build id as field 4.
     */
    private static void writeThreadsAndFrames(CodedOutputStream output, ThrowableInfo exInfo, Thread thread, StackTraceElement[] stackTrace, Thread[] threads, List<StackTraceElement[]> allStackTraces, int maxChainedExceptions, ByteString sessionId, ByteString buildId) throws IOException {
        output.writeTag(1, 2);
        output.writeRawVarint32(sizeOfThreadsAndFrames(exInfo, thread, stackTrace, threads, allStackTraces, maxChainedExceptions, sessionId, buildId));
        writeThread(output, thread, stackTrace, 4, true);
        int n = threads.length;
        for (int i = 0; i < n; i++) {
            writeThread(output, threads[i], allStackTraces.get(i), 0, false);
        }
        writeExceptionChain(output, exInfo, 1, maxChainedExceptions, 2);
        output.writeTag(3, 2);
        output.writeRawVarint32(sizeOfDefaultIds());
        output.writeBytes(1, zeroId);
        output.writeBytes(2, zeroId);
        output.writeInt64(3, 0L);
        output.writeTag(4, 2);
        output.writeRawVarint32(sizeOfIdentity(sessionId, buildId));
        output.writeInt64(1, 0L);
        output.writeInt64(2, 0L);
        output.writeBytes(3, sessionId);
        if (buildId != null) {
            output.writeBytes(4, buildId);
        }
    }

    /**
     * Each attribute becomes a separate field-2 key/value message. A null value is written as an
     * empty string, matching sizeOfKeyValue, so every entry carries both fields.
     */
    private static void writeCustomKeys(CodedOutputStream cos, Map<String, String> attributes) throws IOException {
        for (Map.Entry<String, String> element : attributes.entrySet()) {
            cos.writeTag(2, 2);
            cos.writeRawVarint32(sizeOfKeyValue(element.getKey(), element.getValue()));
            cos.writeBytes(1, ByteString.copyFromUtf8(element.getKey()));
            String value = element.getValue();
            if (value == null) {
                value = "";
            }
            cos.writeBytes(2, ByteString.copyFromUtf8(value));
        }
    }

    /**
     * Recursively writes one throwable and its causes. The top call uses fieldNumber 2 and nested
     * causes use field 6, so the chain is encoded as nested messages rather than a flat list. Once
     * depth reaches maxDepth, the rest of the chain is replaced by a count: with maxDepth 8 and a
     * chain of 10 throwables, the first 8 are written nested and the eighth carries field 7 with
     * value 2.
     */
    private static void writeExceptionChain(CodedOutputStream cos, ThrowableInfo exception, int depth, int maxDepth, int fieldNumber) throws IOException {
        cos.writeTag(fieldNumber, 2);
        cos.writeRawVarint32(sizeOfExceptionChain(exception, depth, maxDepth));
        cos.writeBytes(1, ByteString.copyFromUtf8(exception.className));
        if (exception.message != null) {
            cos.writeBytes(3, ByteString.copyFromUtf8(exception.message));
        }
        // Exception frames are always written with the truncated flag set.
        for (StackTraceElement frame : exception.stackTrace) {
            writeFrame(cos, 4, frame, true);
        }
        if (exception.cause != null) {
            // Causes are nested while depth is below maxDepth; the early return keeps the counting
            // branch from also running.
            if (depth < maxDepth) {
                writeExceptionChain(cos, exception.cause, depth + 1, maxDepth, 6);
                return;
            }
            // Past the depth limit only the number of remaining causes is recorded.
            ThrowableInfo cause = exception.cause;
            int causesTruncated = 0;
            while (cause != null) {
                cause = cause.cause;
                causesTruncated++;
            }
            cos.writeUInt32(7, causesTruncated);
        }
    }

    /**
     * Writes one thread as a field-1 message: name, the given importance, then each frame as field
     * 3. The same truncated flag goes to every frame and to sizeOfThread, so the precomputed
     * length matches.
     */
    private static void writeThread(CodedOutputStream cos, Thread thread, StackTraceElement[] stackTrace, int importance, boolean truncated) throws IOException {
        cos.writeTag(1, 2);
        cos.writeRawVarint32(sizeOfThread(thread, stackTrace, importance, truncated));
        cos.writeBytes(1, ByteString.copyFromUtf8(thread.getName()));
        cos.writeUInt32(2, importance);
        for (StackTraceElement stackElement : stackTrace) {
            writeFrame(cos, 3, stackElement, truncated);
        }
    }

    /**
     * Field 1 carries the line number only for native frames, clamped at 0, so a native line
     * number of -2 writes 0; other frames write 0 there and put a positive line number in field 4
     * instead. The method name is qualified with the class, e.g. class a.B and method run give
     * "a.B.run". A non-native frame with line number 0 or below gets no field 4.
     */
    private static void writeFrame(CodedOutputStream cos, int fieldNumber, StackTraceElement frame, boolean truncated) throws IOException {
        cos.writeTag(fieldNumber, 2);
        cos.writeRawVarint32(sizeOfFrame(frame, truncated));
        if (frame.isNativeMethod()) {
            cos.writeInt64(1, Math.max(frame.getLineNumber(), 0));
        } else {
            cos.writeInt64(1, 0L);
        }
        cos.writeBytes(2, ByteString.copyFromUtf8(frame.getClassName() + "." + frame.getMethodName()));
        if (frame.getFileName() != null) {
            cos.writeBytes(3, ByteString.copyFromUtf8(frame.getFileName()));
        }
        if (!frame.isNativeMethod() && frame.getLineNumber() > 0) {
            cos.writeInt64(4, frame.getLineNumber());
        }
        cos.writeUInt32(5, truncated ? 4 : 0);
    }

    /**
     * Writes field 5 of the event. batteryLevel is boxed so an unknown level can be null, which
     * omits field 1; the other fields are always written. batteryStatus uses zigzag signed
     * encoding, so a negative status stays short on the wire.
     */
    private static void writeDeviceState(CodedOutputStream cos, Float batteryLevel, int batteryStatus, boolean proximityOn, int uiOrientation, long ramUsed, long diskUsed) throws IOException {
        cos.writeTag(5, 2);
        cos.writeRawVarint32(sizeOfDeviceState(batteryLevel, batteryStatus, proximityOn, uiOrientation, ramUsed, diskUsed));
        if (batteryLevel != null) {
            cos.writeFloat(1, batteryLevel.floatValue());
        }
        cos.writeSInt32(2, batteryStatus);
        cos.writeBool(3, proximityOn);
        cos.writeUInt32(4, uiOrientation);
        cos.writeInt64(5, ramUsed);
        cos.writeInt64(6, diskUsed);
    }

    /**
     * Writes field 6 only when log data exists, matching the conditional in sizeOfEvent.
     */
    private static void writeLog(CodedOutputStream cos, ByteString logData) throws IOException {
        if (logData != null) {
            cos.writeTag(6, 2);
            cos.writeRawVarint32(sizeOfLog(logData));
            cos.writeBytes(1, logData);
        }
    }

    /**
     * Mirrors writeSessionApp field by field; the nested name message costs its tag, its varint
     * length and its body. processImportance here receives the deliveryMechanism value written as
     * field 10.
     */
    private static int sizeOfAppSession(ByteString sessionId, ByteString name, ByteString version, ByteString displayVersion, ByteString appUuid, int processImportance, ByteString unityVersion) {
        int size = CodedOutputStream.computeBytesSize(1, sessionId) + CodedOutputStream.computeBytesSize(2, version) + CodedOutputStream.computeBytesSize(3, displayVersion);
        int nameSize = sizeOfName(name);
        size += CodedOutputStream.computeTagSize(5) + CodedOutputStream.computeRawVarint32Size(nameSize) + nameSize + CodedOutputStream.computeBytesSize(6, appUuid);
        if (unityVersion != null) {
            size += CodedOutputStream.computeBytesSize(8, unityPlatform) + CodedOutputStream.computeBytesSize(9, unityVersion);
        }
        return size + CodedOutputStream.computeInt32Size(10, processImportance);
    }

    private static int sizeOfName(ByteString name) {
        return CodedOutputStream.computeBytesSize(1, name);
    }

    private static int sizeOfOsInfo(ByteString osVersion, ByteString osRelease, boolean rooted) {
        int size = CodedOutputStream.computeInt32Size(1, 3);
        return size + CodedOutputStream.computeBytesSize(2, osVersion) + CodedOutputStream.computeBytesSize(3, osRelease) + CodedOutputStream.computeBoolSize(4, rooted);
    }

    /**
     * Encodes the value once just to measure it; writeDeviceEvent encodes it again when writing.
     */
    private static int sizeOfCustomKey(AppInfo.InfoKey key, String value) {
        int size = CodedOutputStream.computeInt32Size(1, key.code);
        return size + CodedOutputStream.computeBytesSize(2, ByteString.copyFromUtf8(value));
    }

    /**
     * A null buildId, modelClass or manufacturer contributes 0 bytes. Each info entry adds a tag,
     * a varint length and its body: a 5-byte body costs 1 + 1 + 5 = 7 bytes, since the field-11
     * tag and lengths under 128 each fit in one byte.
     */
    private static int sizeOfDeviceEvent(int arch, ByteString buildId, int availableProcessors, long totalRam, long diskUsed, boolean isEmulator, Map<AppInfo.InfoKey, String> customKeys, int state, ByteString modelClass, ByteString manufacturer) {
        int size = CodedOutputStream.computeInt32Size(3, arch) + (buildId == null ? 0 : CodedOutputStream.computeBytesSize(4, buildId)) + CodedOutputStream.computeUInt32Size(5, availableProcessors) + CodedOutputStream.computeInt64Size(6, totalRam) + CodedOutputStream.computeInt64Size(7, diskUsed) + CodedOutputStream.computeBoolSize(10, isEmulator);
        if (customKeys != null) {
            for (Map.Entry<AppInfo.InfoKey, String> info : customKeys.entrySet()) {
                int customKeySize = sizeOfCustomKey(info.getKey(), info.getValue());
                size += CodedOutputStream.computeTagSize(11) + CodedOutputStream.computeRawVarint32Size(customKeySize) + customKeySize;
            }
        }
        return size + CodedOutputStream.computeUInt32Size(12, state) + (modelClass == null ? 0 : CodedOutputStream.computeBytesSize(13, modelClass)) + (manufacturer == null ? 0 : CodedOutputStream.computeBytesSize(14, manufacturer));
    }

    /**
     * The two leading zero int64 fields cost two bytes each, a tag plus a single zero byte;
     * appUuid, which receives the build id, is optional.
     */
    private static int sizeOfIdentity(ByteString sessionId, ByteString appUuid) {
        int size = CodedOutputStream.computeInt64Size(1, 0L) + CodedOutputStream.computeInt64Size(2, 0L) + CodedOutputStream.computeBytesSize(3, sessionId);
        if (appUuid != null) {
            return size + CodedOutputStream.computeBytesSize(4, appUuid);
        }
        return size;
    }

    /**
     * Sums the event body in the same order writeEvent writes it; each nested message adds its tag
     * size, the varint size of its length and the length itself. The type string is encoded here
     * and again in writeEvent.
     */
    private static int sizeOfEvent(long timestamp, String type, ThrowableInfo exInfo, Thread thread, StackTraceElement[] stackTrace, Thread[] threads, List<StackTraceElement[]> allStackTraces, int maxChainedExceptions, Map<String, String> attributes, ActivityManager.RunningAppProcessInfo appProcInfo, int uiOrientation, ByteString sessionId, ByteString buildId, Float batteryLevel, int batteryStatus, boolean proximityOn, long ramUsed, long diskUsed, ByteString logData) {
        int size = CodedOutputStream.computeInt64Size(1, timestamp) + CodedOutputStream.computeBytesSize(2, ByteString.copyFromUtf8(type));
        int runContextSize = sizeOfRunContext(exInfo, thread, stackTrace, threads, allStackTraces, maxChainedExceptions, sessionId, buildId, attributes, appProcInfo, uiOrientation);
        size += CodedOutputStream.computeTagSize(3) + CodedOutputStream.computeRawVarint32Size(runContextSize) + runContextSize;
        int sizeOfDeviceState = sizeOfDeviceState(batteryLevel, batteryStatus, proximityOn, uiOrientation, ramUsed, diskUsed);
        size += CodedOutputStream.computeTagSize(5) + CodedOutputStream.computeRawVarint32Size(sizeOfDeviceState) + sizeOfDeviceState;
        if (logData != null) {
            int sizeOfLog = sizeOfLog(logData);
            return size + CodedOutputStream.computeTagSize(6) + CodedOutputStream.computeRawVarint32Size(sizeOfLog) + sizeOfLog;
        }
        return size;
    }

    /**
     * The bool field is counted only when process info exists, mirroring the writer; orientation
     * is always counted.
     */
    private static int sizeOfRunContext(ThrowableInfo exInfo, Thread thread, StackTraceElement[] stackTrace, Thread[] threads, List<StackTraceElement[]> allStackTraces, int maxChainedExceptions, ByteString sessionId, ByteString buildId, Map<String, String> attributes, ActivityManager.RunningAppProcessInfo appProcInfo, int uiOrientation) {
        int sizeOfThreadsAndFrames = sizeOfThreadsAndFrames(exInfo, thread, stackTrace, threads, allStackTraces, maxChainedExceptions, sessionId, buildId);
        int size = CodedOutputStream.computeTagSize(1) + CodedOutputStream.computeRawVarint32Size(sizeOfThreadsAndFrames) + sizeOfThreadsAndFrames;
        if (attributes != null) {
            for (Map.Entry<String, String> entry : attributes.entrySet()) {
                int sizeOfKeyValue = sizeOfKeyValue(entry.getKey(), entry.getValue());
                size += CodedOutputStream.computeTagSize(2) + CodedOutputStream.computeRawVarint32Size(sizeOfKeyValue) + sizeOfKeyValue;
            }
        }
        if (appProcInfo != null) {
            size += CodedOutputStream.computeBoolSize(3, appProcInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        }
        return size + CodedOutputStream.computeUInt32Size(4, uiOrientation);
    }

    /**
     * Walks the same sequence as writeThreadsAndFrames: crashing thread, remaining threads by
     * index, exception chain from depth 1, placeholder ids and identity. Each sub-size is computed
     * once and reused both for its varint prefix and as its body length.
     */
    private static int sizeOfThreadsAndFrames(ThrowableInfo exInfo, Thread thread, StackTraceElement[] stackTrace, Thread[] threads, List<StackTraceElement[]> allStackTraces, int maxChainedExceptions, ByteString sessionId, ByteString buildId) {
        int sizeOfThread = sizeOfThread(thread, stackTrace, 4, true);
        int size = CodedOutputStream.computeTagSize(1) + CodedOutputStream.computeRawVarint32Size(sizeOfThread) + sizeOfThread;
        int n = threads.length;
        for (int i = 0; i < n; i++) {
            int threadSize = sizeOfThread(threads[i], allStackTraces.get(i), 0, false);
            size += CodedOutputStream.computeTagSize(1) + CodedOutputStream.computeRawVarint32Size(threadSize) + threadSize;
        }
        int sizeOfExceptionChain = sizeOfExceptionChain(exInfo, 1, maxChainedExceptions);
        size += CodedOutputStream.computeTagSize(2) + CodedOutputStream.computeRawVarint32Size(sizeOfExceptionChain) + sizeOfExceptionChain;
        int sizeOfDefaultIds = sizeOfDefaultIds();
        size += CodedOutputStream.computeTagSize(3) + CodedOutputStream.computeRawVarint32Size(sizeOfDefaultIds) + sizeOfDefaultIds;
        int sizeOfIdentity = sizeOfIdentity(sessionId, buildId);
        return size + CodedOutputStream.computeTagSize(3) + CodedOutputStream.computeRawVarint32Size(sizeOfIdentity) + sizeOfIdentity;
    }

    /**
     * Same null-to-empty rule as writeCustomKeys, so a null value costs the two bytes of an empty
     * field 2.
     */
    private static int sizeOfKeyValue(String key, String value) {
        int size = CodedOutputStream.computeBytesSize(1, ByteString.copyFromUtf8(key));
        if (value == null) {
            value = "";
        }
        return size + CodedOutputStream.computeBytesSize(2, ByteString.copyFromUtf8(value));
    }

    /**
     * A present batteryLevel costs 5 bytes, a one-byte tag plus a fixed 4-byte float; null adds
     * nothing.
     */
    private static int sizeOfDeviceState(Float batteryLevel, int batteryStatus, boolean proximityOn, int uiOrientation, long ramUsed, long diskUsed) {
        int size = 0;
        if (batteryLevel != null) {
            size = CodedOutputStream.computeFloatSize(1, batteryLevel.floatValue());
        }
        return size + CodedOutputStream.computeSInt32Size(2, batteryStatus) + CodedOutputStream.computeBoolSize(3, proximityOn) + CodedOutputStream.computeUInt32Size(4, uiOrientation) + CodedOutputStream.computeInt64Size(5, ramUsed) + CodedOutputStream.computeInt64Size(6, diskUsed);
    }

    private static int sizeOfLog(ByteString logBytes) {
        return CodedOutputStream.computeBytesSize(1, logBytes);
    }

    /**
     * Follows writeExceptionChain step for step: class name, optional message, frames with the
     * truncated flag set, then either a nested cause or the count of causes past the limit, found
     * by walking the remaining chain the same way.
     */
    private static int sizeOfExceptionChain(ThrowableInfo exception, int depth, int maxDepth) {
        int size = CodedOutputStream.computeBytesSize(1, ByteString.copyFromUtf8(exception.className));
        if (exception.message != null) {
            size += CodedOutputStream.computeBytesSize(3, ByteString.copyFromUtf8(exception.message));
        }
        for (StackTraceElement frame : exception.stackTrace) {
            int frameSize = sizeOfFrame(frame, true);
            size += CodedOutputStream.computeTagSize(4) + CodedOutputStream.computeRawVarint32Size(frameSize) + frameSize;
        }
        if (exception.cause != null) {
            if (depth < maxDepth) {
                int serializedSize = sizeOfExceptionChain(exception.cause, depth + 1, maxDepth);
                size += CodedOutputStream.computeTagSize(6) + CodedOutputStream.computeRawVarint32Size(serializedSize) + serializedSize;
            } else {
                ThrowableInfo cause = exception.cause;
                int causesTruncated = 0;
                while (cause != null) {
                    cause = cause.cause;
                    causesTruncated++;
                }
                size += CodedOutputStream.computeUInt32Size(7, causesTruncated);
            }
        }
        return size;
    }

    /**
     * The placeholder ids message has a fixed size, since both strings and the zero int64 never
     * change.
     */
    private static int sizeOfDefaultIds() {
        int size = CodedOutputStream.computeBytesSize(1, zeroId) + CodedOutputStream.computeBytesSize(2, zeroId);
        return size + CodedOutputStream.computeInt64Size(3, 0L);
    }

    /**
     * Mirrors writeFrame's choice between field 1 and field 4 for the line number.
     */
    private static int sizeOfFrame(StackTraceElement frame, boolean truncated) {
        int size;
        if (frame.isNativeMethod()) {
            size = CodedOutputStream.computeInt64Size(1, Math.max(frame.getLineNumber(), 0));
        } else {
            size = CodedOutputStream.computeInt64Size(1, 0L);
        }
        size += CodedOutputStream.computeBytesSize(2, ByteString.copyFromUtf8(frame.getClassName() + "." + frame.getMethodName()));
        if (frame.getFileName() != null) {
            size += CodedOutputStream.computeBytesSize(3, ByteString.copyFromUtf8(frame.getFileName()));
        }
        if (!frame.isNativeMethod() && frame.getLineNumber() > 0) {
            size += CodedOutputStream.computeInt64Size(4, frame.getLineNumber());
        }
        return size + CodedOutputStream.computeUInt32Size(5, truncated ? 2 : 0);
    }

    /**
     * Counts the thread name, importance and frames; each frame adds its tag, length prefix and
     * body.
     */
    private static int sizeOfThread(Thread thread, StackTraceElement[] stackTrace, int importance, boolean truncated) {
        int size = CodedOutputStream.computeBytesSize(1, ByteString.copyFromUtf8(thread.getName())) + CodedOutputStream.computeUInt32Size(2, importance);
        for (StackTraceElement frame : stackTrace) {
            int serializedSize = sizeOfFrame(frame, truncated);
            size += CodedOutputStream.computeTagSize(3) + CodedOutputStream.computeRawVarint32Size(serializedSize) + serializedSize;
        }
        return size;
    }

    /**
     * Keeps null as null so callers can omit optional fields instead of writing empty ones.
     */
    private static ByteString toByteStringOrNull(String source) {
        return source == null ? null : ByteString.copyFromUtf8(source);
    }
}
