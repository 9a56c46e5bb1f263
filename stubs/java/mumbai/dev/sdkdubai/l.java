// Stand-in for the CCAvenue payment SDK's standing instructions (not served): the "standard instructions" extra of a payment.
package mumbai.dev.sdkdubai;

import java.io.Serializable;

/**
 * kv type (e.g. "ONDEMAND"), kw merchant reference number, kx start date ("yyyy-MM-dd"). Each is
 * read back through the plain getter.
 */
public class l implements Serializable {

    private String type;
    private String merchantReference;
    private String startDate;

    public void kv(String s) { type = s; }

    public void kw(String s) { merchantReference = s; }

    public void kx(String s) { startDate = s; }

    public String getType() { return type; }

    public String getMerchantReference() { return merchantReference; }

    public String getStartDate() { return startDate; }
}
