// Stand-in for the Zendesk Support SDK's UploadResponse (not served): one accepted attachment and its token.
package zendesk.support;

import java.io.File;

/**
 * getToken() is the token a request's attachments list names; getName() and getFile() say what
 * was uploaded.
 */
public class UploadResponse {

    private final String token;
    private final String name;
    private final File file;

    UploadResponse(String token, String name, File file) {
        this.token = token;
        this.name = name;
        this.file = file;
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public File getFile() {
        return file;
    }
}
