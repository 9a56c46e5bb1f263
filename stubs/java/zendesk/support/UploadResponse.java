// Stand-in for the Zendesk Support SDK's UploadResponse (not served): one accepted attachment and its token.
package zendesk.support;

import java.io.File;

/**
 * getToken() is the token a request's attachments list names; getName(), getFile(),
 * getMimeType() and getSize() say what was uploaded.
 */
public class UploadResponse {

    private final String token;
    private final String name;
    private final File file;
    private final String mimeType;
    private final long size;

    UploadResponse(String token, String name, File file, String mimeType, long size) {
        this.token = token;
        this.name = name;
        this.file = file;
        this.mimeType = mimeType;
        this.size = size;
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

    public String getMimeType() {
        return mimeType;
    }

    public long getSize() {
        return size;
    }
}
