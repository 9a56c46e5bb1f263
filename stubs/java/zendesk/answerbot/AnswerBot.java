// Stand-in for the Zendesk AnswerBot SDK's AnswerBot entry point (not served): set up on Zendesk and Support, with no answer bot here.
package zendesk.answerbot;

import zendesk.core.Zendesk;
import zendesk.support.Support;

/**
 * AnswerBot.INSTANCE.init(Zendesk.INSTANCE, Support.INSTANCE) keeps nothing: no answer bot service
 * is here.
 */
public class AnswerBot {

    public static final AnswerBot INSTANCE = new AnswerBot();

    private AnswerBot() {
    }

    public void init(Zendesk zendesk, Support support) {
    }
}
