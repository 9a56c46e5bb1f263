/*
 * Context wrapper that gives a kit its own storage area. File, cache and database locations get
 * the kit's directory appended, and shared preference names get the prefix and a colon in front.
 * All other calls go to the wrapped context.
 */
package fabric.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

class PrefixedContext extends ContextWrapper {

    private final String prefix;
    private final String directory;

    public PrefixedContext(Context context, String prefix, String directory) {
        super(context);
        this.prefix = prefix;
        this.directory = directory;
    }

    @Override
    public File getDatabasePath(String name) {
        // Takes the parent folder of the normal database file and appends the directory. For
        // directory .Fabric/beta and name d.db, the file is databases/.Fabric/beta/d.db, and
        // mkdirs creates the folders first.
        File dir = new File(super.getDatabasePath(name).getParentFile(), this.directory);
        dir.mkdirs();
        return new File(dir, name);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        // Both overloads open the file through getDatabasePath, so databases land in the kit's
        // folder; mode is not passed on.
        return SQLiteDatabase.openOrCreateDatabase(this.getDatabasePath(name), factory);
    }

    @Override
    @TargetApi(value = 11)
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(this.getDatabasePath(name).getPath(), factory, errorHandler);
    }

    @Override
    public File getFilesDir() {
        return new File(super.getFilesDir(), this.directory);
    }

    @Override
    @TargetApi(value = 8)
    public File getExternalFilesDir(String type) {
        return new File(super.getExternalFilesDir(type), this.directory);
    }

    @Override
    public File getCacheDir() {
        return new File(super.getCacheDir(), this.directory);
    }

    @Override
    @TargetApi(value = 8)
    public File getExternalCacheDir() {
        return new File(super.getExternalCacheDir(), this.directory);
    }

    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        // For prefix beta and name settings, the wrapped context opens preferences named
        // beta:settings.
        return super.getSharedPreferences(this.prefix + ":" + name, mode);
    }
}
