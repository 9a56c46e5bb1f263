// Stand-in for the Zendesk Support SDK's Support entry point (not served): keeps uploaded attachments and created requests in memory.
package zendesk.support;

import java.util.ArrayList;
import java.util.List;

import zendesk.core.Zendesk;

/**
 * Support.INSTANCE.init(Zendesk.INSTANCE) counts as initialised only when Zendesk itself is.
 * provider().uploadProvider() and provider().requestProvider() do the uploads and requests.
 *
 * Readable by tests: isInitialized(), getUploads() (every accepted upload, oldest first, each with
 * its name, file, mime type, size and token), getRequests() (every created request, oldest first);
 * reset() forgets everything.
 */
public class Support {

    public static final Support INSTANCE = new Support();

    private static boolean initialized;
    static final List<UploadResponse> uploads = new ArrayList<>();
    static final List<Request> requests = new ArrayList<>();

    private final SupportProviderStore providerStore = new SupportProviderStore();

    private Support() {
    }

    public void init(Zendesk zendesk) {
        initialized = zendesk != null && Zendesk.isInitialized();
    }

    public SupportProviderStore provider() {
        return providerStore;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static List<UploadResponse> getUploads() {
        return new ArrayList<>(uploads);
    }

    public static List<Request> getRequests() {
        return new ArrayList<>(requests);
    }

    public static void reset() {
        initialized = false;
        uploads.clear();
        requests.clear();
    }
}
