package com.crashlytics.android.answers;

import java.util.Map;

import org.json.JSONObject;

/** Helper for formatting attributes to be serialized in Answers' Events. */
class EventAttributes {
  Map<String, Object> attributes;

  @Override
  public String toString() {
    // Builds a new JSONObject from the current map on each call, so changes to the map show up.
    return new JSONObject(attributes).toString();
  }
}
