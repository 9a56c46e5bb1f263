// Stand-in for the Zendesk Support SDK's UploadProvider (not served): accepts readable files and gives each a fresh token.
package zendesk.support;

import android.os.Handler;
import android.os.Looper;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.io.File;
import java.util.UUID;

/**
 * uploadAttachment answers onSuccess with a new UploadResponse (kept in Support.getUploads()) when
 * the file exists and can be read; it answers onError with the reason when Support is not
 * initialised or the file is null, missing, not a file or unreadable. Answers come on the main
 * Looper.
 */
public class UploadProvider {

    UploadProvider() {
    }

    public void uploadAttachment(String name, File file, String mimeType, final ZendeskCallback<UploadResponse> callback) {
        String refusal = null;
        UploadResponse response = null;
        if (!Support.isInitialized()) {
            refusal = "Zendesk Support is not initialised";
        } else if (file == null) {
            refusal = "No file to upload";
        } else if (!file.isFile()) {
            refusal = "File not found: " + file;
        } else if (!file.canRead()) {
            refusal = "File cannot be read: " + file;
        } else {
            // The token is a random UUID made here with its dashes removed, and the file itself is
            // never sent anywhere, while the SDK sends the file and gets its token back from the
            // Zendesk server.
            String token = UUID.randomUUID().toString().replace("-", "");
            response = new UploadResponse(token, name, file);
            Support.uploads.add(response);
        }
        if (callback == null) {
            return;
        }
        final String error = refusal;
        final UploadResponse result = response;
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
