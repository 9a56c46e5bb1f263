/*
 * Opens a plain HttpURLConnection for the URL with 10-second connect and read timeouts; nothing is
 * sent until the caller writes a body or asks for a response.
 */
package fabric.core.services.network;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class DefaultHttpRequestFactory implements HttpRequestFactory {
    @Override
    public HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        return connection;
    }
}
