/*
 * Describes one session event: a type, a timestamp, optional details and attribute maps, and the
 * metadata attached at build time. Callers start from a static factory or a SessionEventBuilder,
 * set maps, then call build with metadata. The builder fixes the timestamp when it is created, not
 * at build. toString is assembled once and cached.
 */
package com.crashlytics.android.answers;

import android.app.Activity;

import java.util.Collections;
import java.util.Map;

/** An immutable object describing an Answers session event. */
final class SessionEvent {
  public final EventMetadata metadata;
  public final long timestamp;
  public final SessionEventType type;
  public final Map<String, String> details;
  public final String customType;
  public final Map<String, Object> customAttributes;
  public final String predefinedType;
  public final Map<String, Object> predefinedAttributes;
  private String cachedToString;

  public static SessionEventBuilder createLifecycleEvent(SessionEventType eventType,
      Activity activity) {
    // One-entry map of the activity's fully qualified class name, e.g.
    // {activity=com.example.MainActivity}; singleton maps are immutable, so a later put throws.
    final Map<String, String> details = Collections
        .singletonMap("activity", activity.getClass().getName());
    return new SessionEventBuilder(eventType).withDetails(details);
  }

  public static SessionEventBuilder createInstallEvent(long installedAt) {
    // The install time is stored as its decimal string, e.g. 1500 becomes "1500".
    final Map<String, String> details = Collections.singletonMap("installedAt",
        String.valueOf(installedAt));
    return new SessionEventBuilder(SessionEventType.INSTALL).withDetails(details);
  }

  public static SessionEventBuilder createCrashEvent(String sessionId) {
    final Map<String, String> details = Collections.singletonMap("sessionId", sessionId);
    return new SessionEventBuilder(SessionEventType.CRASH).withDetails(details);
  }

  public static SessionEventBuilder createExceptionEvent(String sessionId, String exceptionName) {
    // The cast makes the map's value type Object to match Map<String, Object>.
    final Map<String, Object> attributes =
        Collections.singletonMap("exceptionName", (Object) exceptionName);
    // An exception event is a CRASH event with the sessionId detail plus an exceptionName custom
    // attribute; it has no type of its own.
    return SessionEvent.createCrashEvent(sessionId).withCustomAttributes(attributes);
  }

  private SessionEvent(EventMetadata metadata, long timestamp,
      SessionEventType eventType,
      Map<String, String> details, String customType, Map<String, Object> customData,
      String predefinedEventType, Map<String, Object> predefinedAttributes) {
    this.metadata = metadata;
    this.timestamp = timestamp;
    this.type = eventType;
    this.details = details;
    this.customType = customType;
    this.customAttributes = customData;
    this.predefinedType = predefinedEventType;
    this.predefinedAttributes = predefinedAttributes;
  }

  @Override
  public String toString() {
    // Built once; the constructor stores the maps as passed, so a later change to a passed map
    // will not appear in the cached text.
    if (cachedToString == null) {
      final StringBuilder builder = new StringBuilder();
      builder.append("[")
          .append(getClass().getSimpleName())
          .append(": timestamp=")
          .append(this.timestamp)
          .append(", type=")
          .append(this.type)
          .append(", details=")
          .append(this.details)
          .append(", customType=")
          .append(this.customType)
          .append(", customAttributes=")
          .append(this.customAttributes)
          .append(", predefinedType=")
          .append(this.predefinedType)
          .append(", predefinedAttributes=")
          .append(this.predefinedAttributes)
          .append(", metadata=[")
          .append(this.metadata)
          .append("]]");
      cachedToString = builder.toString();
    }
    return cachedToString;
  }

  enum SessionEventType {
    START,
    RESUME,
    PAUSE,
    STOP,
    CRASH,
    INSTALL,
    CUSTOM,
    PREDEFINED
  }

  static class SessionEventBuilder {
    final SessionEventType type;
    final long timestamp;
    Map<String, String> details;
    String customType;
    Map<String, Object> customAttributes;
    String predefinedType;
    Map<String, Object> predefinedAttributes;

    public SessionEventBuilder(SessionEventType type) {
      this.type = type;
      // Wall-clock milliseconds taken here, so a delay before build does not move the event time.
      this.timestamp = System.currentTimeMillis();
      this.details = null;
      this.customType = null;
      this.customAttributes = null;
      this.predefinedType = null;
      this.predefinedAttributes = null;
    }

    /**
     * Replaces any earlier details map rather than merging, and stores the map as given.
     */
    public SessionEventBuilder withDetails(Map<String, String> details) {
      this.details = details;
      return this;
    }

    public SessionEventBuilder withCustomAttributes(Map<String, Object> attributesMap) {
      this.customAttributes = attributesMap;
      return this;
    }

    /**
     * One builder can build several events with different metadata; they share its timestamp and
     * maps.
     */
    public SessionEvent build(EventMetadata metadata) {
      return new SessionEvent(metadata, timestamp, type,
          details, customType, customAttributes, predefinedType, predefinedAttributes);
    }
  }
}
