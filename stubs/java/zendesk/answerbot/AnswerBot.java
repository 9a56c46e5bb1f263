// Stand-in for the Zendesk AnswerBot SDK's AnswerBot entry point (not served): records whether it was set up on initialised Zendesk and Support.
package zendesk.answerbot;

import zendesk.core.Zendesk;
import zendesk.support.Support;

/**
 * AnswerBot.INSTANCE.init(Zendesk.INSTANCE, Support.INSTANCE) counts as initialised only when both
 * were initialised before it.
 *
 * Readable by tests: isInitialized(); reset() forgets it.
 */
public class AnswerBot {

    public static final AnswerBot INSTANCE = new AnswerBot();

    private static boolean initialized;

    private AnswerBot() {
    }

    public void init(Zendesk zendesk, Support support) {
        initialized = zendesk != null && support != null && Zendesk.isInitialized() && Support.isInitialized();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void reset() {
        initialized = false;
    }
}
