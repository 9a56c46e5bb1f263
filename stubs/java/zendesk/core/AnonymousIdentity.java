// Stand-in for the Zendesk core SDK's AnonymousIdentity (not served): an identity with an optional name and email.
package zendesk.core;

/**
 * Built with new AnonymousIdentity.Builder().withNameIdentifier(..).withEmailIdentifier(..).build().
 * getName() gives the name set (null when not set). An anonymous identity always counts as a
 * user.
 */
public class AnonymousIdentity implements Identity {

    private final String name;
    private final String email;

    private AnonymousIdentity(String name, String email) {
        this.name = name;
        this.email = email;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean hasUser() {
        return true;
    }

    @Override
    public String toString() {
        return "AnonymousIdentity(" + name + ", " + email + ")";
    }

    public static class Builder {

        private String name;
        private String email;

        public Builder withNameIdentifier(String name) {
            this.name = name;
            return this;
        }

        public Builder withEmailIdentifier(String email) {
            this.email = email;
            return this;
        }

        public Identity build() {
            return new AnonymousIdentity(name, email);
        }
    }
}
