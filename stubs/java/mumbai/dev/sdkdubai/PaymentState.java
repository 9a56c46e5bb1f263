// Stand-in for the CCAvenue payment SDK's state holder (not served): keeps the payment state and tells its one listener when it changes.
package mumbai.dev.sdkdubai;

/**
 * PaymentState.getInstance() is the single instance. setListener(listener) sets the listener
 * (replacing any earlier one); changeState(state) keeps the state text and calls the listener's
 * onStateChanged(); getState() reads it.
 */
public class PaymentState {

    public interface Listener {
        void onStateChanged();
    }

    private static final PaymentState INSTANCE = new PaymentState();

    private String state;
    private Listener listener;

    private PaymentState() {
    }

    public static PaymentState getInstance() {
        return INSTANCE;
    }

    public void setListener(Listener newListener) {
        listener = newListener;
    }

    public String getState() {
        return state;
    }

    public void changeState(String newState) {
        state = newState;
        if (listener != null) {
            listener.onStateChanged();
        }
    }
}
