// Stand-in for the SDK's files sender interface (not served): sends a batch of event files.
package io.fabric.sdk.android.services.events;

import java.io.File;
import java.util.List;

public interface FilesSender {
    boolean send(List<File> files);
}
