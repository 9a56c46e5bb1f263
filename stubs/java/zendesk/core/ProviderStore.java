// Stand-in for the Zendesk core SDK's provider store (not served): hands out the push registration provider.
package zendesk.core;

public class ProviderStore {

    private final PushRegistrationProvider pushRegistrationProvider = new PushRegistrationProvider();

    ProviderStore() {
    }

    public PushRegistrationProvider pushRegistrationProvider() {
        return pushRegistrationProvider;
    }
}
