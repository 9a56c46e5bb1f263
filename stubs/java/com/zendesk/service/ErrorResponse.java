// Stand-in for the Zendesk SDK's ErrorResponse (not served): the reason a Zendesk call was refused.
package com.zendesk.service;

/**
 * getReason() and toString() both give the reason text, e.g. "Zendesk is not initialised".
 */
public class ErrorResponse {

    /**
     * Zendesk's own ErrorResponse is an interface, not this class.
     */
    private final String reason;

    public ErrorResponse(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }

    @Override
    public String toString() {
        return reason;
    }
}
