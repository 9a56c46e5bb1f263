// Stand-in for the Zendesk Support SDK's provider store (not served): hands out the upload and request providers.
package zendesk.support;

public class SupportProviderStore {

    private final UploadProvider uploadProvider = new UploadProvider();
    private final RequestProvider requestProvider = new RequestProvider();

    SupportProviderStore() {
    }

    public UploadProvider uploadProvider() {
        return uploadProvider;
    }

    public RequestProvider requestProvider() {
        return requestProvider;
    }
}
