/*
 * Receiving side of ISignInCallbacks: the binder base class hands each incoming transaction to
 * dispatchTransaction. That method reads the arguments from the parcel and calls the matching
 * abstract method, which subclasses such as BaseSignInCallbacks implement. After a handled call it
 * writes an empty exception marker to the reply, while unknown codes return false and leave the
 * reply untouched.
 */
package com.google.android.gms.e.a;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract class SignInCallbacksStub extends com.google.android.gms.internal.base.BaseStub implements ISignInCallbacks {
    public SignInCallbacksStub() {
        // This descriptor string must match the interface name used by the sender.
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Codes 1, 2 and 5 are not handled and, like any other unknown code, return false.
        switch(code) {
            case 3:
                // Arguments are read in the order the sender wrote them: connection result first,
                // then sign-in response.
                this.do__2(com.google.android.gms.internal.base.Codecs.createParcelable(data, com.google.android.gms.common.ConnectionResult.CREATOR), com.google.android.gms.internal.base.Codecs.createParcelable(data, AuthAccountResult.CREATOR));
                break;
            case 4:
                // Codes 4 and 6 both carry a single Status but go to different handlers, so the
                // two cases must stay separate.
                this.final_(com.google.android.gms.internal.base.Codecs.createParcelable(data, Status.CREATOR));
                break;
            case 6:
                this.float_(com.google.android.gms.internal.base.Codecs.createParcelable(data, Status.CREATOR));
                break;
            case 7:
                // Status is read before the account; reversing the two reads would decode the
                // wrong bytes for both.
                this.do__3(com.google.android.gms.internal.base.Codecs.createParcelable(data, Status.CREATOR), com.google.android.gms.internal.base.Codecs.createParcelable(data, GoogleSignInAccount.CREATOR));
                break;
            case 8:
                this.onSignInComplete(com.google.android.gms.internal.base.Codecs.createParcelable(data, SignInResponse.CREATOR));
                break;
            default:
                return false;
        }

        // Reached only after a handled code, so unknown codes get no reply status written.
        reply.writeNoException();
        return true;
    }
}
