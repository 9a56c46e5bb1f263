// Stand-in for Play services' ILocationListener (not served): the binder a location service calls back.
package com.google.android.gms.location;

import android.os.IInterface;

/**
 * No callback is declared, unlike the Play services interface.
 */
public interface ILocationListener extends IInterface {
}
