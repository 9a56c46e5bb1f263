/*
 * reset, close and cleanup have empty bodies, and getInstance returns null rather than an
 * instance.
 */
package com.dorvetec.ohbike.core;

public class ResourceHolder {

    public ResourceHolder() {

    }

    public static ResourceHolder getInstance() {
        return null;
    }

    public void reset() {
    }

    public void close() {

    }

    public void cleanup() {
    }

}
