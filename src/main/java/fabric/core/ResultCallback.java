/*
 * Two-method callback that reports either a result or an exception. noOpCallback is a shared
 * instance that ignores both and serves as a default.
 */
package fabric.core;

public interface ResultCallback<T> {

    ResultCallback noOpCallback = new NoOpCallback();

    void success(T result);

    void onFailure(Exception exception);

    public static class NoOpCallback implements ResultCallback {
        /**
         * Private, so the shared noOpCallback field holds the only instance created here.
         */
        private NoOpCallback() {
        }

        @Override
        public void success(Object result) {

        }

        @Override
        public void onFailure(Exception exception) {

        }
    }

}
