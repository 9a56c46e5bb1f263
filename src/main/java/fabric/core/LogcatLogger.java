/*
 * Logger that writes to Android's Log and drops any message whose priority is below a minimum
 * level. Filtering ignores the tag. The two-argument methods delegate to the three-argument ones
 * with a null throwable.
 */
package fabric.core;

import android.util.Log;

public class LogcatLogger implements Logger{

    private int minLevel;

    public LogcatLogger(int minLevel){
        this.minLevel = minLevel;
    }

    public LogcatLogger(){
        // Debug and verbose output is dropped by default.
        minLevel = Log.INFO;
    }

    @Override
    public boolean isLoggable(String tag, int level){
        // Android priorities rise from VERBOSE (2) to ASSERT (7). With the default INFO (4), DEBUG
        // (3) is rejected and WARN (5) passes.
        return minLevel <= level;
    }

    @Override
    public void exception(String tag, String msg, Throwable throwable){
        // Logs at DEBUG priority, and debug(tag, msg) also routes here.
        if(isLoggable(tag, Log.DEBUG)){
            Log.d(tag, msg, throwable);
        }
    }

    public void logVerbose(String tag, String msg, Throwable e){
        if(isLoggable(tag, Log.VERBOSE)){
            Log.v(tag, msg, e);
        }
    }

    public void logInfo(String tag, String msg, Throwable cause){
        if(isLoggable(tag, Log.INFO)) {
            Log.i(tag, msg, cause);
        }
    }

    @Override
    public void warning(String tag, String msg, Throwable cause){
        if(isLoggable(tag, Log.WARN)) {
            Log.w(tag, msg, cause);
        }
    }

    @Override
    public void error(String tag, String msg, Throwable cause){
        if(isLoggable(tag, Log.ERROR)) {
            Log.e(tag, msg, cause);
        }
    }

    @Override
    public void debug(String tag, String msg){
        exception(tag, msg, null);
    }

    @Override
    public void verbose(String tag, String msg){
        logVerbose(tag, msg, null);
    }

    @Override
    public void info(String tag, String msg){
        logInfo(tag, msg, null);
    }

    @Override
    public void warn(String tag, String msg){
        warning(tag, msg, null);
    }

    @Override
    public void error(String tag, String msg){
        error(tag, msg, null);
    }

    @Override
    public void log(int priority, String tag, String msg){
        logInternal(priority, tag, msg, false);
    }

    public void logInternal(int priority, String tag, String msg, boolean force) {
        // force skips the level check; log() always passes false.
        if(force || this.isLoggable(tag, priority)) {
            Log.println(priority, tag, msg);
        }
    }

}
