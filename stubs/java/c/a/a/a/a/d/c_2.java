// Stand-in for the SDK's event file storage settings (not served): the directory an event file manager writes into.
package c.a.a.a.a.d;

import java.io.File;

public class c_2 {
    public final File directory;

    public c_2(File directory) {
        this.directory = directory;
    }
}
