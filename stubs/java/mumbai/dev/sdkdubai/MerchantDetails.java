// Stand-in for the CCAvenue payment SDK's merchant details (not served): the order a payment is started for.
package mumbai.dev.sdkdubai;

import java.io.Serializable;

/**
 * Sent to PaymentOptions as the "merchant" extra. The setters of what the payment screen checks
 * keep their value, read back through the getter of the same name. The other setters take what
 * the app passes and keep nothing: no payment server is here to read it.
 */
public class MerchantDetails implements Serializable {

    private String accessCode;
    private String merchantId;
    private String orderId;
    private String amount;
    private String redirectUrl;
    private String currency;

    public void setAccessCode(String s) { accessCode = s; }

    public void setMerchantId(String s) { merchantId = s; }

    public void ka(String s) { }

    public void setOrderId(String s) { orderId = s; }

    public void setAmount(String s) { amount = s; }

    public void setRedirectUrl(String s) { redirectUrl = s; }

    public void ke(String s) { }

    public void setRsaKeyUrl(String s) { }

    public void setCurrency(String s) { currency = s; }

    public void kh(String s) { }

    public void ki(String s) { }

    public void kj(String s) { }

    public void kk(String s) { }

    public void kl(String s) { }

    public void km(String s) { }

    public void cM(boolean b) { }

    public void cN(boolean b) { }

    public String getAccessCode() { return accessCode; }

    public String getMerchantId() { return merchantId; }

    public String getOrderId() { return orderId; }

    public String getAmount() { return amount; }

    public String getRedirectUrl() { return redirectUrl; }

    public String getCurrency() { return currency; }
}
