package fabric.core.internal.device;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Opens the HTTP connections the settings and upload calls make.
 */
public interface DeviceIdCache {
    HttpURLConnection open(String url) throws IOException;
}
