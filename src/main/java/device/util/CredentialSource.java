/*
 * Contract for anything that can supply a Credential on request.
 */
package device.util;

public interface CredentialSource {
   Credential getCredential();
}
