// Stand-in for a Play services binder stub base (not served): the tree's stub base internal.g.BaseStub for this module.
package com.google.android.gms.internal.base;

public class BaseStub extends com.google.android.gms.internal.b.BaseStub {
    protected BaseStub(String descriptor) {
        super(descriptor);
    }
}
