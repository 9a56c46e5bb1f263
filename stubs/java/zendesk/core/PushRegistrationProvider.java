// Stand-in for the Zendesk core SDK's PushRegistrationProvider (not served): keeps the registered device ids (Zendesk.getPushIds()).
package zendesk.core;

import android.os.Handler;
import android.os.Looper;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

/**
 * registerWithDeviceIdentifier adds the id (once) and answers it back; unregisterDevice drops all
 * registered ids and answers null. Both are refused with onError when Zendesk is not initialised,
 * when no identity naming a user is set (an empty JWT names nobody), when the id is empty, or (unregister) when nothing is registered.
 * Answers come on the main Looper.
 */
public class PushRegistrationProvider {

    PushRegistrationProvider() {
    }

    /**
     * The identifier only goes into the in-memory Zendesk.pushIds list, and nothing is sent to a
     * Zendesk server, unlike the SDK, which registers the device with the account.
     */
    public void registerWithDeviceIdentifier(final String identifier, final ZendeskCallback<String> callback) {
        String refusal = refusal();
        if (refusal == null && (identifier == null || identifier.trim().isEmpty())) {
            refusal = "The device identifier is empty";
        }
        if (refusal == null && !Zendesk.pushIds.contains(identifier)) {
            Zendesk.pushIds.add(identifier);
        }
        answer(callback, identifier, refusal);
    }

    public void unregisterDevice(final ZendeskCallback<Void> callback) {
        String refusal = refusal();
        if (refusal == null && Zendesk.pushIds.isEmpty()) {
            refusal = "No device is registered";
        }
        if (refusal == null) {
            Zendesk.pushIds.clear();
        }
        answer(callback, null, refusal);
    }

    private static String refusal() {
        if (!Zendesk.isInitialized()) {
            return "Zendesk is not initialised";
        }
        if (Zendesk.getIdentity() == null || !Zendesk.getIdentity().hasUser()) {
            return "No identity is set";
        }
        return null;
    }

    private static <T> void answer(final ZendeskCallback<T> callback, final T result, final String refusal) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (refusal == null) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(new ErrorResponse(refusal));
                }
            }
        });
    }
}
