package com.crashlytics.android.core;

import java.io.InputStream;

/**
 * Forwards each call to the wrapped NativeReport; only ts() returns a fixed value, -1.
 */
class UploadFileAdapter implements c.a.a.a.a.e.g {
   private final NativeReport source;

   public UploadFileAdapter(NativeReport source) {
      this.source = source;
   }

   @Override
   public InputStream tp() {
      return this.source.openStream();
   }

   @Override
   public String tq() {
      return this.source.getSessionId();
   }

   @Override
   public String[] tr() {
      return this.source.getFileNames();
   }

   @Override
    public long ts() {
        return -1;
    }
}
