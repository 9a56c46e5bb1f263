// Stand-in for the CCAvenue payment SDK's state holder (not served): keeps the payment state and tells its one listener when it changes.
package mumbai.dev.sdkdubai;

/**
 * c_2.aCp() is the single instance. do__2(listener) sets the listener (replacing any earlier one);
 * changeState(state) keeps the state text and calls the listener's HI(); getState() reads it.
 */
public class c_2 {

    public interface a_2 {
        void HI();
    }

    private static final c_2 INSTANCE = new c_2();

    private String state;
    private a_2 listener;

    private c_2() {
    }

    public static c_2 aCp() {
        return INSTANCE;
    }

    public void do__2(a_2 newListener) {
        listener = newListener;
    }

    public String getState() {
        return state;
    }

    public void changeState(String newState) {
        state = newState;
        if (listener != null) {
            listener.HI();
        }
    }
}
