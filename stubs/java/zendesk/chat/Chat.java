// Stand-in for the Zendesk Chat SDK's Chat entry point (not served): keeps the account key and app id it was given.
package zendesk.chat;

import android.content.Context;

/**
 * Chat.INSTANCE.init(context, accountKey, appId) keeps both values; chat counts as initialised
 * only when the account key is not empty.
 *
 * Readable by tests: isInitialized(), getAccountKey(), getAppId(); reset() forgets them.
 */
public class Chat {

    public static final Chat INSTANCE = new Chat();

    private static boolean initialized;
    private static String accountKey;
    private static String appId;

    private Chat() {
    }

    public void init(Context context, String key, String applicationId) {
        accountKey = key;
        appId = applicationId;
        initialized = context != null && key != null && !key.trim().isEmpty();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static String getAccountKey() {
        return accountKey;
    }

    public static String getAppId() {
        return appId;
    }

    public static void reset() {
        initialized = false;
        accountKey = null;
        appId = null;
    }
}
