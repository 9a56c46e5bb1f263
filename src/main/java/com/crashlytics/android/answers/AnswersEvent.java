package com.crashlytics.android.answers;

/**
 * An Answers base event.
 *
 * @param <T> subclass type
 */
public abstract class AnswersEvent<T extends AnswersEvent> extends AnswersEventBuilder<T> {

    EventAttributes predefinedAttributes;

    /**
     * @return current event-type
     */
    abstract String getEventType();

    @Override
    public String toString() {
        // Plain concatenation: only the type is quoted and no value is escaped, so this output is
        // not parseable JSON.
        return "{type:\"" + getEventType() + "\", predefinedAttributes:" + predefinedAttributes + ", customAttributes:" + attributes + "}";
    }
}
