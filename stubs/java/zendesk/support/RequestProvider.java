// Stand-in for the Zendesk Support SDK's RequestProvider (not served): creates tickets and keeps them (Support.getRequests()).
package zendesk.support;

import android.os.Handler;
import android.os.Looper;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import zendesk.core.AnonymousIdentity;
import zendesk.core.Identity;
import zendesk.core.Zendesk;

/**
 * createRequest answers onSuccess with the new Request when Support is initialised and an identity
 * naming a user is set (an empty JWT names nobody); otherwise, or when the request is null, it
 * answers onError with the reason and keeps nothing. Answers come on the main Looper.
 */
public class RequestProvider {

    RequestProvider() {
    }

    /**
     * No ticket reaches a Zendesk server. The request is only added to Support.requests, and its
     * id comes from its place in that list, whereas the SDK gets the ticket and its id back from
     * the server.
     */
    public void createRequest(CreateRequest createRequest, final ZendeskCallback<Request> callback) {
        String refusal = null;
        Request created = null;
        Identity identity = Zendesk.getIdentity();
        if (!Support.isInitialized()) {
            refusal = "Zendesk Support is not initialised";
        } else if (identity == null || !identity.hasUser()) {
            refusal = "No identity is set";
        } else if (createRequest == null) {
            refusal = "No request to create";
        } else {
            String name = null;
            if (identity instanceof AnonymousIdentity) {
                name = ((AnonymousIdentity) identity).getName();
            }
            created = new Request(String.valueOf(Support.requests.size() + 1), createRequest, name);
            Support.requests.add(created);
        }
        if (callback == null) {
            return;
        }
        final String error = refusal;
        final Request result = created;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(new ErrorResponse(error));
                }
            }
        });
    }
}
