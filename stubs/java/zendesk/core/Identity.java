// Stand-in for the Zendesk core SDK's Identity (not served): who the Zendesk calls are made for.
package zendesk.core;

/**
 * Implemented by JwtIdentity and AnonymousIdentity. hasUser() says whether the identity names
 * someone the Support calls can act for.
 */
public interface Identity {

    boolean hasUser();
}
