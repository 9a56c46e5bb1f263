// Stand-in for a Bluetooth lock (hardware, not here): advertises, accepts the app's GATT connection and answers its encrypted commands.
package standin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGatt;

import static org.robolectric.Shadows.shadowOf;

/**
 * A lock with its own keys: it reads frames encrypted with encryptionKey and answers with frames
 * encrypted with aesKey, each one 16-byte AES block. A reply is [id_hi, id_lo, length, data...].
 * The command frames carry no header, so the lock follows the conversation, which starts again on
 * each connection: 16 zero bytes ask for a token (0x0602, a new 4-byte token); the token alone
 * asks for the power (0x0202), then, for a protocol 5 lock, the beam id (0x0902: status 0 and the
 * 6-byte id, or status 1 when it has none), then the lock status (0x050F: 1 locked, 0 open).
 * Anything else after the token is an open or a close: password then token (protocol 10: the 26
 * hex digits of the signature two to a byte) opens a locked lock (0x0502: 0 opened, 1 refused, 2 stuck) and
 * closes an open one (0x0512: 0 closed, 1 refused). Frames it cannot read are ignored. It answers
 * on the main looper, as long as the app has not closed the connection.
 */
public class Lock {
    public final String mac;
    private final String aesKey, encryptionKey, password;
    public boolean locked = true;
    public boolean stuck;
    public int protocol;
    public String beamId;
    public String signature;
    public int power = 87;
    public int connections;
    /**
     * What it heard and said, as plain hex: "rx ..." and "tx ...".
     */
    public final List<String> said = Collections.synchronizedList(new ArrayList<>());
    private final BluetoothGattService service = new BluetoothGattService(uuid("fff0"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private final BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(uuid("fff1"),
            BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);

    public Lock(String mac, String aesKey, String encryptionKey, String password) {
        this.mac = mac.toUpperCase();
        this.aesKey = aesKey;
        this.encryptionKey = encryptionKey;
        this.password = password;
        notify.addDescriptor(new BluetoothGattDescriptor(uuid("2902"), BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(uuid("fff2"),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
    }

    /**
     * Brings the lock in range of the phone (in place of one with the same address): it takes
     * connections and advertises to the scans running now and to each one started later.
     */
    public Lock inRange() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter.getRemoteDevice(mac)).setGattConnectionInterceptor(this::accept);
        LockRadio radio = Shadow.extract(adapter);
        radio.locks.removeIf(l -> l.mac.equals(mac));
        radio.locks.add(this);
        for (BluetoothAdapter.LeScanCallback scan : radio.getLeScanCallbacks()) {
            advertise(radio, scan);
        }
        return this;
    }

    /**
     * The advertisement: flags, then manufacturer data 01 02 and the address.
     */
    void advertise(final LockRadio radio, final BluetoothAdapter.LeScanCallback scan) {
        final byte[] record = new byte[31];
        System.arraycopy(new byte[]{2, 1, 6, 9, (byte) 0xFF, 1, 2}, 0, record, 0, 7);
        String[] parts = mac.split(":");
        for (int k = 0; k < 6; k++) record[7 + k] = (byte) Integer.parseInt(parts[k], 16);
        final BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        post(() -> {
            // The signal strength is always -60 dBm here, whereas a real advertiser's reading
            // varies with distance.
            if (radio.locks.contains(this) && radio.getLeScanCallbacks().contains(scan)) scan.onLeScan(device, -60, record);
        });
    }

    /**
     * The app's connectGatt reached the lock: it offers its service and reports connected once
     * connectGatt has returned. The connection hears each write through the app's callback.
     */
    private void accept(BluetoothGatt gatt) {
        connections++;
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        shadow.addDiscoverableService(service);
        Connection connection = new Connection(gatt, shadow.getGattCallback());
        shadow.setGattCallback(connection);
        post(() -> connection.app.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED));
    }

    /**
     * Only the callbacks overridden here reach the app. Others, such as MTU changes, reads or a
     * later change of connection state, fall to BluetoothGattCallback's empty methods, where a
     * real connection would hand them to the app's callback.
     */
    private class Connection extends BluetoothGattCallback {
        final BluetoothGatt gatt;
        final BluetoothGattCallback app;
        byte[] token;
        int asked;

        Connection(BluetoothGatt gatt, BluetoothGattCallback app) {
            this.gatt = gatt;
            this.app = app;
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            hear(crypt(Cipher.DECRYPT_MODE, encryptionKey, characteristic.getValue()));
            app.onCharacteristicWrite(g, characteristic, status);
        }

        private void hear(byte[] d) {
            if (d == null) return;
            said.add("rx " + hex(d));
            if (Arrays.equals(d, new byte[16])) {
                token = new byte[4];
                new SecureRandom().nextBytes(token);
                asked = 0;
                answer(0x0602, token);
            } else if (token == null) {
                return;
            } else if (Arrays.equals(d, Arrays.copyOf(token, 16))) {
                if (asked++ == 0) {
                    answer(0x0202, (byte) power);
                } else if (protocol == 5 && asked == 2) {
                    answer(0x0902, beamId == null ? new byte[]{1} : concat(new byte[]{0}, bytes(beamId)));
                } else {
                    answer(0x050F, (byte) (locked ? 1 : 0));
                }
            } else if (locked) {
                boolean right = Arrays.equals(d, Arrays.copyOf(protocol == 10 ? digits(signature) : concat(password.getBytes(), token), 16));
                locked = !right || stuck;
                answer(0x0502, (byte) (!right ? 1 : stuck ? 2 : 0));
            } else {
                locked = Arrays.equals(d, Arrays.copyOf(concat(password.getBytes(), token), 16));
                answer(0x0512, (byte) (locked ? 0 : 1));
            }
        }

        private void answer(int id, byte... data) {
            byte[] plain = new byte[16];
            plain[0] = (byte) (id >> 8);
            plain[1] = (byte) id;
            plain[2] = (byte) data.length;
            System.arraycopy(data, 0, plain, 3, data.length);
            said.add("tx " + hex(plain));
            final byte[] frame = crypt(Cipher.ENCRYPT_MODE, aesKey, plain);
            post(() -> {
                if (shadowOf(gatt).isClosed()) return;
                notify.setValue(frame);
                // The change is delivered whether or not the app turned notifications on. On a
                // device, onCharacteristicChanged comes only after setCharacteristicNotification
                // has enabled it for that characteristic.
                app.onCharacteristicChanged(gatt, notify);
            });
        }
    }

    /**
     * The lock's profile: service fff0, notify fff1 with its client configuration 2902, write fff2.
     */
    private static UUID uuid(String shortId) {
        return UUID.fromString("0000" + shortId + "-0000-1000-8000-00805f9b34fb");
    }

    private static byte[] crypt(int mode, String key, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(mode, new SecretKeySpec(key.getBytes(), "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] c = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }

    private static byte[] bytes(String hex) {
        byte[] b = new byte[hex.length() / 2];
        for (int k = 0; k < b.length; k++) b[k] = (byte) Integer.parseInt(hex.substring(2 * k, 2 * k + 2), 16);
        return b;
    }

    /**
     * Hex digits two to a byte, the first in the high half.
     */
    private static byte[] digits(String text) {
        byte[] b = new byte[text.length() / 2];
        for (int k = 0; k < b.length; k++) b[k] = (byte) (Character.digit(text.charAt(2 * k), 16) << 4 | Character.digit(text.charAt(2 * k + 1), 16));
        return b;
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02X", x));
        return s.toString();
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
