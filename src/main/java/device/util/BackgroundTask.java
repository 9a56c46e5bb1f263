/*
 * Runs subclass work through execute() after dropping the calling thread to Android background
 * priority.
 */
package device.util;

import android.os.Process;

public abstract class BackgroundTask implements Runnable {

   protected abstract void execute();

   @Override public final void run() {
      Process.setThreadPriority( Process.THREAD_PRIORITY_BACKGROUND );
      execute();
   }
}
