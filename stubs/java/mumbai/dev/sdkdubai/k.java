// Stand-in for the CCAvenue payment SDK's shipping address (not served): the "shipping" extra of a payment.
package mumbai.dev.sdkdubai;

import java.io.Serializable;

/**
 * setName/setAddress/setCountry keep their values; jS city, jT state, jU telephone. Each is read
 * back through the plain getter.
 */
public class k implements Serializable {

    private String name;
    private String address;
    private String country;
    private String city;
    private String state;
    private String telephone;

    public void setName(String s) { name = s; }

    public void setAddress(String s) { address = s; }

    public void setCountry(String s) { country = s; }

    public void jS(String s) { city = s; }

    public void jT(String s) { state = s; }

    public void jU(String s) { telephone = s; }

    public String getName() { return name; }

    public String getAddress() { return address; }

    public String getCountry() { return country; }

    public String getCity() { return city; }

    public String getState() { return state; }

    public String getTelephone() { return telephone; }
}
