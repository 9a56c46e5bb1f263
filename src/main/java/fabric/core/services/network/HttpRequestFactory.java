/*
 * Callers get a connection that is not yet connected, and set the method and headers themselves.
 */
package fabric.core.services.network;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Opens the HTTP connections the settings and upload calls make.
 */
public interface HttpRequestFactory {
    HttpURLConnection open(String url) throws IOException;
}
