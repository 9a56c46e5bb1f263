// Stand-in for Google Play services' ListenerHolder (not served): hands notifications to a listener on its Looper until cleared.
package com.google.android.gms.common.api.internal;

import android.os.Handler;
import android.os.Looper;

public final class ListenerHolder<L> {
    private final Handler handler;
    private volatile L listener;
    private final ListenerKey<L> key;

    public ListenerHolder(Looper looper, L listener, String listenerType) {
        // Listener and type are not checked here, unlike Play services, which throws for a null
        // listener or an empty type.
        this.handler = new Handler(looper);
        this.listener = listener;
        this.key = new ListenerKey<L>(listener, listenerType);
    }

    /** On the Looper, the notifier gets the listener, or onNotifyListenerFailed() once it is cleared. */
    public void notifyListener(final Notifier<? super L> notifier) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                L current = listener;
                if (current == null) {
                    notifier.onNotifyListenerFailed();
                } else {
                    notifier.notifyListener(current);
                }
            }
        });
    }

    public void clear() {
        listener = null;
    }

    public ListenerKey<L> getListenerKey() {
        return key;
    }

    /** Equal for the same listener object and type. */
    public static final class ListenerKey<L> {
        private final L listener;
        private final String type;

        ListenerKey(L listener, String type) {
            this.listener = listener;
            this.type = type;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof ListenerKey)) return false;
            ListenerKey<?> other = (ListenerKey<?>) o;
            return listener == other.listener && type.equals(other.type);
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(listener) * 31 + type.hashCode();
        }
    }

    public interface Notifier<L> {
        void notifyListener(L listener);

        void onNotifyListenerFailed();
    }
}
