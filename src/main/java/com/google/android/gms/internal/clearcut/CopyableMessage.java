/*
 * Object.clone makes a shallow field copy; because this class is Cloneable, subclasses never hit
 * CloneNotSupportedException.
 */
package com.google.android.gms.internal.clearcut;

/**
 * A message that can hand out a copy of itself.
 */
public abstract class CopyableMessage implements Cloneable {
    public CopyableMessage cloneCopyable() throws CloneNotSupportedException {
        return (CopyableMessage)super.clone();
    }
}
