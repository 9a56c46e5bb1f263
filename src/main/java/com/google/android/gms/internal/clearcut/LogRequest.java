/*
 * Holds one log event as a lite protocol message: timestamps, tags, key/value pairs, payload
 * bytes, nested device, network and experiment messages, and repeated ints. writeTo emits the set
 * fields in ascending field-number order. computeSerializedSize counts exactly the same fields
 * under the same conditions, so a field added to one must be added to the other. A field still at
 * its constructor value is left out of both. clone, cloneLite and cloneCopyable all go through
 * deepCopy, and equals and hashCode cover every written field plus the unknown fields.
 */
package com.google.android.gms.internal.clearcut;

import java.util.Arrays;

public final class LogRequest
extends LiteMessage
implements Cloneable {
    /**
     * Written as field 1 when nonzero; callers set this public field directly.
     */
    public long eventTimeMs;
    public long eventUptimeMs;
    private long sessionStartMs;
    private String tag;
    /**
     * Written as field 11 when nonzero.
     */
    public int sourceId;
    private String label;
    private int flags;
    private boolean enabled;
    private KeyValue[] keyValues;
    /**
     * Field 4 is written only when Arrays.equals finds the contents differ from
     * ProtoDefaults.EMPTY_BYTES, so a separate array with the same contents is skipped too.
     */
    private byte[] rawPayload;
    /**
     * Field 9 is written as a group, not as a length-delimited message, and a copy shares this
     * object with the original.
     */
    private ClientMessages.ExtensionMessage extensionMessage;
    /**
     * Field 6 follows the same contents-based skip as rawPayload.
     */
    public byte[] extraPayload;
    private String packageName;
    private String logSource;
    /**
     * Field 7, a nested message; deepCopy clones it.
     */
    private ClientInfo deviceInfo;
    private String loggingId;
    /**
     * The default is 180000. That value is never written, so field 15 is absent both when the
     * offset is unset and when it is set to 180000.
     */
    public long timezoneOffsetSeconds;
    /**
     * Field 16, a nested message; deepCopy clones it.
     */
    private NetworkConnectionInfo networkInfo;
    /**
     * Field 18 is skipped when its contents match ProtoDefaults.EMPTY_BYTES.
     */
    public byte[] sessionToken;
    private String locale;
    private int mode;
    /**
     * Field 20 is repeated and written unpacked, with one tag for each element.
     */
    private int[] intValues;
    private long counter;
    /**
     * Field 23 is written as a group, and a copy shares this object with the original.
     */
    private ClientMessages.ExperimentInfo experimentInfo;
    /**
     * Field 25 is written only when true, since false is the default.
     */
    public boolean sendEnabled;

    /**
     * Every field starts at the value that serialization treats as absent, so a fresh instance
     * writes none of the fields declared here.
     */
    public LogRequest() {
        this.eventTimeMs = 0;
        this.eventUptimeMs = 0L;
        this.sessionStartMs = 0L;
        this.tag = "";
        this.sourceId = 0;
        this.label = "";
        this.flags = 0;
        this.enabled = false;
        this.keyValues = KeyValue.emptyArray();
        this.rawPayload = ProtoDefaults.EMPTY_BYTES;
        this.extensionMessage = null;
        this.extraPayload = ProtoDefaults.EMPTY_BYTES;
        this.packageName = "";
        this.logSource = "";
        this.deviceInfo = null;
        this.loggingId = "";
        this.timezoneOffsetSeconds = 180000L;
        this.networkInfo = null;
        this.sessionToken = ProtoDefaults.EMPTY_BYTES;
        this.locale = "";
        this.mode = 0;
        this.intValues = ProtoDefaults.EMPTY_INTS;
        this.counter = 0L;
        this.experimentInfo = null;
        this.sendEnabled = false;
        this.unknownFields = null;
        this.cachedSize = -1;
    }

    /**
     * Starts from the superclass clone and replaces the mutable parts. keyValues elements,
     * deviceInfo and networkInfo are cloned and intValues gets a fresh array, so changing them in
     * the copy leaves the original alone.
     */
    private final LogRequest deepCopy() throws CloneNotSupportedException {
        LogRequest copy;
        try {
            copy = (LogRequest)super.cloneLite();
        }
        catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
        // Only a non-empty array is rebuilt. The new array keeps the original length, and an empty
        // one stays as the superclass clone left it.
        if (this.keyValues != null && this.keyValues.length > 0) {
            copy.keyValues = new KeyValue[this.keyValues.length];
            for (int i = 0; i < this.keyValues.length; ++i) {
                // Null slots stay null in the copy.
                if (this.keyValues[i] == null) continue;
                copy.keyValues[i] = (KeyValue)this.keyValues[i].clone();
            }
        }
        // The extension and experiment messages are assigned by reference, so the copy and the
        // original point to the same objects.
        if (this.extensionMessage != null) {
            copy.extensionMessage = this.extensionMessage;
        }
        if (this.deviceInfo != null) {
            copy.deviceInfo = (ClientInfo)this.deviceInfo.clone();
        }
        if (this.networkInfo != null) {
            copy.networkInfo = (NetworkConnectionInfo)this.networkInfo.clone();
        }
        if (this.intValues != null && this.intValues.length > 0) {
            copy.intValues = (int[])this.intValues.clone();
        }
        if (this.experimentInfo != null) {
            copy.experimentInfo = this.experimentInfo;
        }
        return copy;
    }

    /**
     * Sums the encoded size of each field writeTo will emit, on top of the superclass part. Each
     * condition here must match the one in writeTo for the same field, or the size and the written
     * bytes disagree.
     */
    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.eventTimeMs != 0L) {
            size += ProtoWriter.computeInt64Size(1, this.eventTimeMs);
        }
        if (this.tag != null && !this.tag.equals("")) {
            size += ProtoWriter.computeStringSize(2, this.tag);
        }
        if (this.keyValues != null && this.keyValues.length > 0) {
            for (int i = 0; i < this.keyValues.length; ++i) {
                KeyValue keyValue = this.keyValues[i];
                // Null entries are skipped here and in writeTo alike, so they contribute nothing.
                if (keyValue == null) continue;
                size += ProtoWriter.computeMessageSize(3, keyValue);
            }
        }
        if (!Arrays.equals(this.rawPayload, ProtoDefaults.EMPTY_BYTES)) {
            size += ProtoWriter.computeBytesSize(4, this.rawPayload);
        }
        if (!Arrays.equals(this.extraPayload, ProtoDefaults.EMPTY_BYTES)) {
            size += ProtoWriter.computeBytesSize(6, this.extraPayload);
        }
        if (this.deviceInfo != null) {
            size += ProtoWriter.computeMessageSize(7, this.deviceInfo);
        }
        if (this.packageName != null && !this.packageName.equals("")) {
            size += ProtoWriter.computeStringSize(8, this.packageName);
        }
        if (this.extensionMessage != null) {
            size += ProtoUtil.computeExtensionSize(9, this.extensionMessage);
        }
        if (this.sourceId != 0) {
            // The tag size plus the untagged varint size gives the full size of field 11 as
            // writeInt32 writes it.
            size += ProtoWriter.computeTagSize(11);
            size += ProtoWriter.computeInt32SizeNoTag(this.sourceId);
        }
        if (this.logSource != null && !this.logSource.equals("")) {
            size += ProtoWriter.computeStringSize(13, this.logSource);
        }
        if (this.loggingId != null && !this.loggingId.equals("")) {
            size += ProtoWriter.computeStringSize(14, this.loggingId);
        }
        // ZigZag maps signed values to unsigned so small negatives stay short. For example -3600
        // becomes 7199, a two-byte varint, and with the one-byte tag for field 15 the total is 3
        // bytes.
        if (this.timezoneOffsetSeconds != 180000L) {
            size += ProtoWriter.computeTagSize(15);
            size += ProtoWriter.computeUInt64SizeNoTag(ProtoWriter.encodeZigZag64(this.timezoneOffsetSeconds));
        }
        if (this.networkInfo != null) {
            size += ProtoWriter.computeMessageSize(16, this.networkInfo);
        }
        if (this.eventUptimeMs != 0L) {
            size += ProtoWriter.computeInt64Size(17, this.eventUptimeMs);
        }
        if (!Arrays.equals(this.sessionToken, ProtoDefaults.EMPTY_BYTES)) {
            size += ProtoWriter.computeBytesSize(18, this.sessionToken);
        }
        if (this.intValues != null && this.intValues.length > 0) {
            // For intValues {1, 300} the values take 1 and 2 bytes, and the tags take 2 bytes
            // each, giving 7.
            int valuesSize = 0;
            for (int i = 0; i < this.intValues.length; ++i) {
                valuesSize += ProtoWriter.computeInt32SizeNoTag(this.intValues[i]);
            }
            // each repeated value carries a two-byte tag for field 20
            size = size + valuesSize + this.intValues.length * 2;
        }
        if (this.experimentInfo != null) {
            size += ProtoUtil.computeExtensionSize(23, this.experimentInfo);
        }
        if (this.locale != null && !this.locale.equals("")) {
            size += ProtoWriter.computeStringSize(24, this.locale);
        }
        // A bool takes one value byte, added after the tag size.
        if (this.sendEnabled) {
            size += ProtoWriter.computeTagSize(25);
            size += 1;
        }
        if (this.label != null && !this.label.equals("")) {
            size += ProtoWriter.computeStringSize(26, this.label);
        }
        return size;
    }

    @Override
    public final LiteMessage cloneLite() throws CloneNotSupportedException {
        return (LogRequest)this.clone();
    }

    @Override
    public final CopyableMessage cloneCopyable() throws CloneNotSupportedException {
        return (LogRequest)this.clone();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return this.deepCopy();
    }

    /**
     * Writes the set fields in ascending field-number order, then the superclass appends its own
     * part last.
     */
    @Override
    public final void writeTo(ProtoWriter protoWriter) throws ProtoUtil.WriteException, ProtoReadException {
        if (this.eventTimeMs != 0L) {
            protoWriter.writeInt64(1, this.eventTimeMs);
        }
        if (this.tag != null && !this.tag.equals("")) {
            protoWriter.writeString(2, this.tag);
        }
        if (this.keyValues != null && this.keyValues.length > 0) {
            for (int i = 0; i < this.keyValues.length; ++i) {
                KeyValue keyValue = this.keyValues[i];
                if (keyValue == null) continue;
                protoWriter.writeMessage(3, keyValue);
            }
        }
        if (!Arrays.equals(this.rawPayload, ProtoDefaults.EMPTY_BYTES)) {
            protoWriter.writeBytes(4, this.rawPayload);
        }
        if (!Arrays.equals(this.extraPayload, ProtoDefaults.EMPTY_BYTES)) {
            protoWriter.writeBytes(6, this.extraPayload);
        }
        if (this.deviceInfo != null) {
            protoWriter.writeMessage(7, this.deviceInfo);
        }
        if (this.packageName != null && !this.packageName.equals("")) {
            protoWriter.writeString(8, this.packageName);
        }
        // Fields 9 and 23 use writeGroup, which matches the computeExtensionSize calls that size
        // them.
        if (this.extensionMessage != null) {
            protoWriter.writeGroup(9, this.extensionMessage);
        }
        if (this.sourceId != 0) {
            protoWriter.writeInt32(11, this.sourceId);
        }
        if (this.logSource != null && !this.logSource.equals("")) {
            protoWriter.writeString(13, this.logSource);
        }
        if (this.loggingId != null && !this.loggingId.equals("")) {
            protoWriter.writeString(14, this.loggingId);
        }
        if (this.timezoneOffsetSeconds != 180000L) {
            // Wire type 0 marks a varint. The value is ZigZag-encoded, so reading it back needs
            // sint64 decoding.
            protoWriter.writeTag(15, 0);
            protoWriter.writeUInt64NoTag(ProtoWriter.encodeZigZag64(this.timezoneOffsetSeconds));
        }
        if (this.networkInfo != null) {
            protoWriter.writeMessage(16, this.networkInfo);
        }
        if (this.eventUptimeMs != 0L) {
            protoWriter.writeInt64(17, this.eventUptimeMs);
        }
        if (!Arrays.equals(this.sessionToken, ProtoDefaults.EMPTY_BYTES)) {
            protoWriter.writeBytes(18, this.sessionToken);
        }
        if (this.intValues != null && this.intValues.length > 0) {
            // Each element is written with its own field-20 tag instead of as one packed block.
            for (int i = 0; i < this.intValues.length; ++i) {
                protoWriter.writeInt32(20, this.intValues[i]);
            }
        }
        if (this.experimentInfo != null) {
            protoWriter.writeGroup(23, this.experimentInfo);
        }
        if (this.locale != null && !this.locale.equals("")) {
            protoWriter.writeString(24, this.locale);
        }
        if (this.sendEnabled) {
            protoWriter.writeBool(25, this.sendEnabled);
        }
        if (this.label != null && !this.label.equals("")) {
            protoWriter.writeString(26, this.label);
        }
        super.writeTo(protoWriter);
    }

    /**
     * Compares every field that writeTo emits, and tells null strings from empty ones, so two
     * requests that serialize to the same bytes can still be unequal.
     */
    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof LogRequest)) {
            return false;
        }
        LogRequest other = (LogRequest)object;
        if (this.eventTimeMs != other.eventTimeMs) {
            return false;
        }
        if (this.eventUptimeMs != other.eventUptimeMs) {
            return false;
        }
        if (this.tag == null ? other.tag != null : !this.tag.equals(other.tag)) {
            return false;
        }
        if (this.sourceId != other.sourceId) {
            return false;
        }
        if (this.label == null ? other.label != null : !this.label.equals(other.label)) {
            return false;
        }
        if (!ProtoArrays.equals(this.keyValues, other.keyValues)) {
            return false;
        }
        if (!Arrays.equals(this.rawPayload, other.rawPayload)) {
            return false;
        }
        if (this.extensionMessage == null ? other.extensionMessage != null : !this.extensionMessage.equals(other.extensionMessage)) {
            return false;
        }
        if (!Arrays.equals(this.extraPayload, other.extraPayload)) {
            return false;
        }
        if (this.packageName == null ? other.packageName != null : !this.packageName.equals(other.packageName)) {
            return false;
        }
        if (this.logSource == null ? other.logSource != null : !this.logSource.equals(other.logSource)) {
            return false;
        }
        if (this.deviceInfo == null ? other.deviceInfo != null : !this.deviceInfo.equals(other.deviceInfo)) {
            return false;
        }
        if (this.loggingId == null ? other.loggingId != null : !this.loggingId.equals(other.loggingId)) {
            return false;
        }
        if (this.timezoneOffsetSeconds != other.timezoneOffsetSeconds) {
            return false;
        }
        if (this.networkInfo == null ? other.networkInfo != null : !this.networkInfo.equals(other.networkInfo)) {
            return false;
        }
        if (!Arrays.equals(this.sessionToken, other.sessionToken)) {
            return false;
        }
        if (this.locale == null ? other.locale != null : !this.locale.equals(other.locale)) {
            return false;
        }
        if (!ProtoArrays.equals(this.intValues, other.intValues)) {
            return false;
        }
        if (this.experimentInfo == null ? other.experimentInfo != null : !this.experimentInfo.equals(other.experimentInfo)) {
            return false;
        }
        if (this.sendEnabled != other.sendEnabled) {
            return false;
        }
        // Null and empty unknown fields are treated as equal, which matches hashCode.
        if (this.unknownFields != null && !this.unknownFields.isEmpty()) {
            return this.unknownFields.equals(other.unknownFields);
        }
        return other.unknownFields == null || other.unknownFields.isEmpty();
    }

    /**
     * Folds fields in their declaration order, starting from the class name's hash. Every field
     * hashed here is also compared by equals, so equal requests produce equal hashes.
     */
    @Override
    public final int hashCode() {
        int result = (this.getClass().getName().hashCode() + 527) * 31;
        // sessionStartMs, flags, enabled, mode and counter are never set, so their default hashes are folded in as constants
        result = ((((result + (int)(this.eventTimeMs ^ this.eventTimeMs >>> 32)) * 31
                + (int)(this.eventUptimeMs ^ this.eventUptimeMs >>> 32)) * 31 * 31
                + (this.tag == null ? 0 : this.tag.hashCode())) * 31 + this.sourceId) * 31;
        // 1237 is Boolean.hashCode(false), standing in for enabled.
        result = (((result + (this.label == null ? 0 : this.label.hashCode())) * 31 * 31 + 1237) * 31
                + ProtoArrays.hashCode(this.keyValues)) * 31 + Arrays.hashCode(this.rawPayload);
        result = ((result * 31 + (this.extensionMessage == null ? 0 : this.extensionMessage.hashCode())) * 31
                + Arrays.hashCode(this.extraPayload)) * 31;
        result = (result + (this.packageName == null ? 0 : this.packageName.hashCode())) * 31;
        result = result + (this.logSource == null ? 0 : this.logSource.hashCode());
        result = (result * 31 + (this.deviceInfo == null ? 0 : this.deviceInfo.hashCode())) * 31;
        result = (result + (this.loggingId == null ? 0 : this.loggingId.hashCode())) * 31;
        // (int)(v ^ v >>> 32) is the Long.hashCode formula; the default offset 180000 contributes
        // 180000.
        result = (((result + (int)(this.timezoneOffsetSeconds ^ this.timezoneOffsetSeconds >>> 32)) * 31
                + (this.networkInfo == null ? 0 : this.networkInfo.hashCode())) * 31
                + Arrays.hashCode(this.sessionToken)) * 31;
        result = ((result + (this.locale == null ? 0 : this.locale.hashCode())) * 31 * 31
                + ProtoArrays.hashCode(this.intValues)) * 31;
        // sendEnabled contributes 1231 or 1237, the values Boolean.hashCode gives for true and
        // false.
        return ((result * 31 + (this.experimentInfo == null ? 0 : this.experimentInfo.hashCode())) * 31
                + (this.sendEnabled ? 1231 : 1237)) * 31
                + (this.unknownFields != null && !this.unknownFields.isEmpty() ? this.unknownFields.hashCode() : 0);
    }
}
