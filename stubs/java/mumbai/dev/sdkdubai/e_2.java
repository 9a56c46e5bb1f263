// Stand-in for the CCAvenue payment SDK's merchant details (not served): the order a payment is started for.
package mumbai.dev.sdkdubai;

import java.io.Serializable;

/**
 * Sent to PaymentOptions as the "merchant" extra. Each obfuscated setter keeps one value, read
 * back through the plain getter named beside it. ka/kg are taken as customer id/currency, the
 * way the app's caller passes them.
 */
public class e_2 implements Serializable {

    private String accessCode;
    private String merchantId;
    private String customerId;
    private String orderId;
    private String amount;
    private String redirectUrl;
    private String cancelUrl;
    private String rsaKeyUrl;
    private String currency;
    private String promoCode;
    private final String[] additional = new String[5];
    private boolean showAddress;
    private boolean promotions;

    public void jY(String s) { accessCode = s; }

    public void jZ(String s) { merchantId = s; }

    public void ka(String s) { customerId = s; }

    public void kb(String s) { orderId = s; }

    public void kc(String s) { amount = s; }

    public void kd(String s) { redirectUrl = s; }

    public void ke(String s) { cancelUrl = s; }

    public void kf(String s) { rsaKeyUrl = s; }

    public void kg(String s) { currency = s; }

    public void kh(String s) { additional[0] = s; }

    public void ki(String s) { additional[1] = s; }

    public void kj(String s) { additional[2] = s; }

    public void kk(String s) { additional[3] = s; }

    public void kl(String s) { additional[4] = s; }

    public void km(String s) { promoCode = s; }

    public void cM(boolean b) { showAddress = b; }

    public void cN(boolean b) { promotions = b; }

    public String getAccessCode() { return accessCode; }

    public String getMerchantId() { return merchantId; }

    public String getCustomerId() { return customerId; }

    public String getOrderId() { return orderId; }

    public String getAmount() { return amount; }

    public String getRedirectUrl() { return redirectUrl; }

    public String getCancelUrl() { return cancelUrl; }

    public String getRsaKeyUrl() { return rsaKeyUrl; }

    public String getCurrency() { return currency; }

    public String getPromoCode() { return promoCode; }

    /** index 1..5 for kh..kl */
    public String getAdditional(int index) { return additional[index - 1]; }

    public boolean isShowAddress() { return showAddress; }

    public boolean isPromotions() { return promotions; }
}
