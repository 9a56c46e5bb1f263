// Stand-in for the CCAvenue payment SDK's billing address (not served): the "billing" extra of a payment.
package mumbai.dev.sdkdubai;

/**
 * A shipping address with an e-mail, jV; like ShippingAddress it keeps nothing.
 */
public class BillingAddress extends ShippingAddress {
    public void jV(String s) { }
}
