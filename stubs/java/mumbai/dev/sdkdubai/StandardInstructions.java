// Stand-in for the CCAvenue payment SDK's standing instructions (not served): the "standard instructions" extra of a payment.
package mumbai.dev.sdkdubai;

import java.io.Serializable;

/**
 * setType (e.g. "ONDEMAND"), kw merchant reference number, setStartDate ("yyyy-MM-dd"). It takes
 * what the app passes and keeps nothing: no payment server is here to read it.
 */
public class StandardInstructions implements Serializable {

    public void setType(String s) { }

    public void kw(String s) { }

    public void setStartDate(String s) { }
}
