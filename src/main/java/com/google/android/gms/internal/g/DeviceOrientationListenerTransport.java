/*
 * An empty, final, package-private subclass of DeviceOrientationListenerStub that adds no
 * behaviour.
 */
package com.google.android.gms.internal.g;

final class DeviceOrientationListenerTransport extends com.google.android.gms.location.DeviceOrientationListenerStub
{
}
