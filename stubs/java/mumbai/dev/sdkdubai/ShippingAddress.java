// Stand-in for the CCAvenue payment SDK's shipping address (not served): the "shipping" extra of a payment.
package mumbai.dev.sdkdubai;

import java.io.Serializable;

/**
 * setName/setAddress/setCountry; jS city, jT state, jU telephone. It takes what the app passes and
 * keeps nothing: no payment server is here to read it.
 */
public class ShippingAddress implements Serializable {

    public void setName(String s) { }

    public void setAddress(String s) { }

    public void setCountry(String s) { }

    public void jS(String s) { }

    public void jT(String s) { }

    public void jU(String s) { }
}
