// Stand-in for the CCAvenue payment SDK's payment screen (not served): answers unpaid unless a test sets the next result.
package mumbai.dev.sdkdubai;

import android.app.Activity;
import android.os.Bundle;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Started with the extras "merchant" (MerchantDetails), "billing" (BillingAddress), "shipping"
 * (ShippingAddress) and "standard instructions" (StandardInstructions). On create it keeps the
 * merchant details, reports a state through PaymentState.getInstance().changeState(..) and finishes. The state is a JSON object text:
 * - {"status":"invalid","order_id":..,"reason":..} when the merchant details lack an access code,
 *   merchant id, order id, redirect url or a positive amount;
 * - otherwise the text a test gave to setNextResult(stateJson) (used once), e.g.
 *   {"status":"success","order_id":"42"};
 * - otherwise {"status":"cancel","order_id":..,"amount":..,"currency":..}: the payment servers
 *   cannot be reached, so nothing is paid.
 * The status words are the app's PaymentStatus texts.
 *
 * Readable by tests: getLastMerchant(); reset() forgets it and any pending result.
 */
public class PaymentOptions extends Activity {

    private static String nextResult;
    private static MerchantDetails lastMerchant;
    private static String lastState;

    /** Only tests call this: the state the next valid payment reports instead of "cancel". */
    public static void setNextResult(String stateJson) {
        nextResult = stateJson;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lastMerchant = extra("merchant", MerchantDetails.class);

        String missing = missing(lastMerchant);
        if (missing != null) {
            lastState = state("invalid", lastMerchant, missing);
        } else if (nextResult != null) {
            lastState = nextResult;
            nextResult = null;
        } else {
            lastState = state("cancel", lastMerchant, null);
        }
        PaymentState.getInstance().changeState(lastState);
        finish();
    }

    private <T extends Serializable> T extra(String name, Class<T> type) {
        Serializable value = getIntent() == null ? null : getIntent().getSerializableExtra(name);
        return type.isInstance(value) ? type.cast(value) : null;
    }

    private static String missing(MerchantDetails merchant) {
        if (merchant == null) {
            return "no merchant details";
        }
        if (isEmpty(merchant.getAccessCode())) {
            return "no access code";
        }
        if (isEmpty(merchant.getMerchantId())) {
            return "no merchant id";
        }
        if (isEmpty(merchant.getOrderId())) {
            return "no order id";
        }
        if (isEmpty(merchant.getRedirectUrl())) {
            return "no redirect url";
        }
        try {
            if (!(Double.parseDouble(merchant.getAmount()) > 0)) {
                return "amount is not positive";
            }
        } catch (NumberFormatException | NullPointerException e) {
            return "amount is not a number";
        }
        return null;
    }

    private static String state(String status, MerchantDetails merchant, String reason) {
        JSONObject state = new JSONObject();
        try {
            state.put("status", status);
            if (merchant != null) {
                state.put("order_id", merchant.getOrderId());
                state.put("amount", merchant.getAmount());
                state.put("currency", merchant.getCurrency());
            }
            if (reason != null) {
                state.put("reason", reason);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return state.toString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static MerchantDetails getLastMerchant() {
        return lastMerchant;
    }

    public static void reset() {
        nextResult = null;
        lastMerchant = null;
        lastState = null;
    }
}
