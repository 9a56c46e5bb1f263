package com.google.android.gms.internal.g;

import android.os.IInterface;

/**
 * Forwards both calls to the wrapped ab.
 */
final class ac implements w
{
    private final ab cep;
    
    ac(final ab delegate) {
        this.cep = delegate;
    }
    
    @Override
    public final void Ou() {
        this.cep.Ou();
    }
    
    @Override
    public final IInterface Ov() {
        // This cast fails if the delegate returns anything other than h.
        return (h)this.cep.Ov();
    }
}
