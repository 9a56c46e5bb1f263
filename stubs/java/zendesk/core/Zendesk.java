// Stand-in for the Zendesk core SDK's Zendesk entry point (not served): keeps the init values, the identity and the push ids in memory.
package zendesk.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Zendesk.INSTANCE.init(context, url, appId, oauthClientId) keeps the url; the SDK counts as
 * initialised only when none of the three is empty. setIdentity keeps the identity.
 * provider().pushRegistrationProvider() registers and unregisters device ids.
 *
 * Readable by tests: isInitialized(), getUrl(), getIdentity(), getPushIds() (the registered device
 * ids, oldest first); reset() forgets everything.
 */
public class Zendesk {

    public static final Zendesk INSTANCE = new Zendesk();

    private static boolean initialized;
    private static String url;
    private static Identity identity;
    static final List<String> pushIds = new ArrayList<>();

    private final ProviderStore providerStore = new ProviderStore();

    private Zendesk() {
    }

    public void init(Context context, String zendeskUrl, String applicationId, String clientId) {
        url = zendeskUrl;
        initialized = context != null && !isEmpty(zendeskUrl) && !isEmpty(applicationId) && !isEmpty(clientId);
    }

    public void setIdentity(Identity newIdentity) {
        identity = newIdentity;
    }

    public ProviderStore provider() {
        return providerStore;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static String getUrl() {
        return url;
    }

    public static Identity getIdentity() {
        return identity;
    }

    public static List<String> getPushIds() {
        return new ArrayList<>(pushIds);
    }

    public static void reset() {
        initialized = false;
        url = null;
        identity = null;
        pushIds.clear();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
