// Stand-in for the SDK's upload file interface (not served): a report as one stream, its session id and file names.
package c.a.a.a.a.e;

import java.io.InputStream;

public interface g {
    InputStream tp();

    String tq();

    String[] tr();

    long ts();
}
