// Stand-in for Google Play services' ListenerHolder (not served): hands notifications to a listener on its Looper until cleared.
package com.google.android.gms.common.api.internal;

import android.os.Handler;
import android.os.Looper;

public final class h<L> {
    private final Handler handler;
    private volatile L listener;
    private final a_2<L> key;

    public h(Looper looper, L listener, String listenerType) {
        this.handler = new Handler(looper);
        this.listener = listener;
        this.key = new a_2<L>(listener, listenerType);
    }

    /** notifyListener: on the Looper, the notifier gets the listener, or Nn() once it is cleared. */
    public void do__2(final b_2<? super L> notifier) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                L current = listener;
                if (current == null) {
                    notifier.Nn();
                } else {
                    notifier.G(current);
                }
            }
        });
    }

    public void clear() {
        listener = null;
    }

    /** getListenerKey */
    public a_2<L> Nm() {
        return key;
    }

    /** ListenerKey: equal for the same listener object and type. */
    public static final class a_2<L> {
        private final L listener;
        private final String type;

        a_2(L listener, String type) {
            this.listener = listener;
            this.type = type;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof a_2)) return false;
            a_2<?> other = (a_2<?>) o;
            return listener == other.listener && type.equals(other.type);
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(listener) * 31 + type.hashCode();
        }
    }

    /** Notifier */
    public interface b_2<L> {
        /** notifyListener */
        void G(L listener);

        /** onNotifyListenerFailed */
        void Nn();
    }
}
