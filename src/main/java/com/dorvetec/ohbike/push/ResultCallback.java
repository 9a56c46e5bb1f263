/*
 * Declares the success and failure callbacks, each given a request code and the response body.
 */
package com.dorvetec.ohbike.push;

/**
 * Receives the outcome of each ApiClient request as its numeric request code and the body.
 */
public interface ResultCallback {
    void onResult(int code, String body);

    void onError(int code, String body);
}
