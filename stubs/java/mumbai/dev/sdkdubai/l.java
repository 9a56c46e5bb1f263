// Stand-in for the CCAvenue payment SDK's standing instructions (not served): the "standard instructions" extra of a payment.
package mumbai.dev.sdkdubai;

import java.io.Serializable;

/**
 * kv type (e.g. "ONDEMAND"), kw merchant reference number, kx start date ("yyyy-MM-dd"). It takes
 * what the app passes and keeps nothing: no payment server is here to read it.
 */
public class l implements Serializable {

    public void kv(String s) { }

    public void kw(String s) { }

    public void kx(String s) { }
}
