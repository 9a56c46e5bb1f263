// Stand-in for the Zendesk Chat SDK's Chat entry point (not served): set up with an account key and app id, with no chat service here.
package zendesk.chat;

import android.content.Context;

/**
 * Chat.INSTANCE.init(context, accountKey, appId) keeps nothing: no chat service is here.
 */
public class Chat {

    public static final Chat INSTANCE = new Chat();

    private Chat() {
    }

    public void init(Context context, String key, String applicationId) {
    }
}
