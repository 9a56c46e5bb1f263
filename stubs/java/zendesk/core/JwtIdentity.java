// Stand-in for the Zendesk core SDK's JwtIdentity (not served): an identity given by a JWT.
package zendesk.core;

/**
 * Keeps the JWT (getJwt()). An empty or null JWT names nobody, so hasUser() is false and ticket
 * creation is refused with it.
 */
public class JwtIdentity implements Identity {

    private final String jwt;

    public JwtIdentity(String jwt) {
        this.jwt = jwt;
    }

    public String getJwt() {
        return jwt;
    }

    @Override
    public boolean hasUser() {
        return jwt != null && !jwt.trim().isEmpty();
    }

    @Override
    public String toString() {
        return "JwtIdentity(" + (hasUser() ? "jwt" : "empty") + ")";
    }
}
