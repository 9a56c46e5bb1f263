// Stand-in hook for the phone's Bluetooth radio (Robolectric's adapter shadow): each scan the app starts hears the stand-in locks in range.
package standin;

import android.bluetooth.BluetoothAdapter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothAdapter;

@Implements(BluetoothAdapter.class)
public class LockRadio extends ShadowBluetoothAdapter {
    final List<Lock> locks = new CopyOnWriteArrayList<>();

    @Implementation
    @Override
    protected boolean startLeScan(BluetoothAdapter.LeScanCallback callback) {
        boolean started = super.startLeScan(callback);
        // Locks answer within this call; a real adapter reports scan results later.
        for (Lock lock : locks) lock.advertise(this, callback);
        return started;
    }
}
