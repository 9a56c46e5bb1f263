// Stand-in for the CCAvenue payment SDK's billing address (not served): the "billing" extra of a payment.
package mumbai.dev.sdkdubai;

/**
 * A shipping address (k) with an e-mail: jV email, read back through getEmail.
 */
public class a_2 extends k {
    private String email;

    public void jV(String s) { email = s; }

    public String getEmail() { return email; }
}
