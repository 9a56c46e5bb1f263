// Stand-in for the Zendesk SDK's ZendeskCallback (not served): the two answers a Zendesk call gives back.
package com.zendesk.service;

/**
 * Every Zendesk stand-in answers exactly once, on the main Looper: onSuccess with the result, or
 * onError with the reason it refused.
 */
public abstract class ZendeskCallback<T> {

    public abstract void onSuccess(T result);

    public abstract void onError(ErrorResponse errorResponse);
}
