/*
 * Recognises an iBeacon advertisement in a raw scan record and turns it into a BeaconData record.
 * parse looks for a marker at offsets 2 to 5 and reads major, minor, tx power and a 16-byte UUID
 * relative to where the marker sits. The UUID goes through bytesToHexString and the distance
 * through calculateDistance. Two other four-byte signatures return at once with a placeholder
 * record: zero major and minor, an empty uuid and tx power -55.
 */
package com.dorvetec.ohbike.ble.beacon;

import android.bluetooth.BluetoothDevice;

public class BeaconParser {
    /**
     * name and address are filled only when a device is passed, and rssi only on the iBeacon path.
     */
    public static class BeaconData{
        public String name;
        public String address;
        public int major;
        public int minor;
        public int txPower;
        public int rssi;
        public String uuid;
        public String distanceText;
    }

    public static BeaconData parse(BluetoothDevice device,int rssi,byte[] scanData){
        int startByte = 2;
        boolean patternFound = false;
        if (scanData == null) {
            return null;
        }
        // Tries offsets 2..5 and stops early when fewer than four bytes remain from the offset;
        // with a 30-byte record all four offsets are tried.
        while (startByte <=5 && startByte + 3 < scanData.length) {
            // 0x15 is 21, the bytes that follow: 16 of UUID, 2 of major, 2 of minor and 1 of tx
            // power.
            if (((int) scanData[startByte + 2] & 0xff) == 0x02 && //Identifies an iBeacon
                    ((int) scanData[startByte + 3] & 0xff) == 0x15) { //Identifies correct data length
                patternFound = true;
                break;
            }else if (((int) scanData[startByte] & 0xff) == 0x2d &&
                    ((int) scanData[startByte+1] & 0xff) == 0x24 &&
                    ((int) scanData[startByte+2] & 0xff) == 0xbf &&
                    ((int) scanData[startByte+3] & 0xff) == 0x16) {
                // This placeholder leaves rssi at 0 and name and address null.
                BeaconData data = new BeaconData();
                data.major = 0 ;
                data.minor = 0;
                data.uuid = "";
                data.txPower = -55;
                data.distanceText = String.format("", calculateDistance(data.txPower, rssi));
                return data;
            }else if (((int) scanData[startByte] & 0xff) == 0xad &&
                    ((int) scanData[startByte+1] & 0xff) == 0x77 &&
                    ((int) scanData[startByte+2] & 0xff) == 0x00 &&
                    ((int) scanData[startByte+3] & 0xff) == 0xc6 ) {
                BeaconData data = new BeaconData();
                data.major = 0 ;
                data.minor = 0;
                data.uuid = "";
                data.txPower = -55;
                data.distanceText = String.format("", calculateDistance(data.txPower, rssi));
                return data;
            }
            startByte++;
        }

        // No iBeacon marker in offsets 2..5 and neither other signature matched.
        if (patternFound == false) {
            //This is not an iBeacon
            return null;
        }

        // The tx power byte sits at startByte+24, so a marker at offset 5 needs at least 30 bytes.
        if (scanData.length < startByte + 25) {
            return null;
        }

        BeaconData beaconData = new BeaconData();

        // Big-endian unsigned 16-bit value in the range 0..65535; bytes 0x01,0x2C give 300.
        beaconData.major = (scanData[startByte+20] & 0xff) * 0x100 + (scanData[startByte+21] & 0xff);
        beaconData.minor = (scanData[startByte+22] & 0xff) * 0x100 + (scanData[startByte+23] & 0xff);
        // A byte of 0xC5 becomes -59 dBm.
        beaconData.txPower = (int)scanData[startByte+24]; //this one is signed
        beaconData.rssi = rssi;
        byte[] uuidBytes = new byte[16];
        // The UUID occupies startByte+4 through startByte+19, right after the two marker bytes.
        System.arraycopy(scanData, startByte+4, uuidBytes, 0, 16);
        String hexString = bytesToHexString(uuidBytes);
        // Splits the 32 hex characters 8-4-4-4-12 into the usual UUID layout.
        beaconData.uuid = hexString.substring(0,8) + "-" +
                hexString.substring(8,12) + "-" +
                hexString.substring(12,16) + "-" +
                hexString.substring(16,20) + "-" +
                hexString.substring(20,32);

        if (device != null) {
            beaconData.address = device.getAddress();
            beaconData.name = device.getName();
        }
        beaconData.distanceText = String.format("", calculateDistance(beaconData.txPower, rssi));
        return beaconData;
    }

    /**
     * Gives two lowercase hex digits per byte, padding with a leading zero so that 0x0A becomes
     * "0a". Returns null for a null or empty array.
     */
    private static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder("");
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                sb.append(0);
            }
            sb.append(hv);
        }
        return sb.toString();
    }

    /**
     * Works from ratio = rssi / txPower. With rssi -70 and txPower -59 the ratio is about 1.186,
     * so the result is 0.89976*1.186^7.7095+0.111 ≈ 3.46. Equal values give 1.01076.
     */
    public static double calculateDistance(int txPower, double rssi) {
        // An rssi of exactly 0 is treated as unknown.
        if (rssi == 0) {
            return -1.0; // if we cannot determine accuracy, return -1.
        }

        double ratio = rssi*1.0/txPower;
        if (ratio < 1.0) {
            return Math.pow(ratio,10.0);
        }
        else {
            double distance =  (0.89976)*Math.pow(ratio,7.7095) + 0.111;
            return distance;
        }
    }
}
