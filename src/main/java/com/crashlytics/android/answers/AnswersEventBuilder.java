package com.crashlytics.android.answers;

/**
 * Base for Answers events that carry attributes.
 *
 * @param <T> The type that extends AnswersEventBuilder.
 */
public abstract class AnswersEventBuilder<T extends AnswersEventBuilder> {
  /**
   * Package-private, so only classes in this package can read or set the attributes.
   */
  EventAttributes attributes;
}
