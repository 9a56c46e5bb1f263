// Stand-in for the CCAvenue payment SDK's billing address (not served): the "billing" extra of a payment.
package mumbai.dev.sdkdubai;

/**
 * A shipping address (k) with an e-mail, jV; like k it keeps nothing.
 */
public class a_2 extends k {
    public void jV(String s) { }
}
