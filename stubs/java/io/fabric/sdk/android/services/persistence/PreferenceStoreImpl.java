// Stand-in for the SDK's preference store (not served): a named SharedPreferences file, or the one named after a kit's class.
package io.fabric.sdk.android.services.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import fabric.core.Kit;

public class PreferenceStoreImpl implements PreferenceStore {
    private final SharedPreferences preferences;

    public PreferenceStoreImpl(Context context, String name) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public PreferenceStoreImpl(Kit kit) {
        this(kit.getContext(), kit.getClass().getName());
    }

    @Override
    public SharedPreferences get() {
        return this.preferences;
    }

    @Override
    public SharedPreferences.Editor edit() {
        return this.preferences.edit();
    }

    @Override
    public boolean save(SharedPreferences.Editor editor) {
        // Commits at once and returns its result, where Fabric applies the editor in the
        // background and reports true.
        return editor.commit();
    }
}
