/*
 * Sends lock commands over GATT. Each send method builds a command object and logs its plaintext
 * hex with TrackingHelper under a named event. It then hands the bytes to writeToDevice, which
 * encrypts them with AES and writes them to the shared characteristic. setCharacteristic must be
 * called before any send, or writeToDevice throws NullPointerException.
 */
package com.dorvetec.ohbike.ble.command;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.dorvetec.ohbike.model.Services;
import com.dorvetec.ohbike.support.AppUtils;
import com.dorvetec.ohbike.support.TrackingHelper;
import com.dorvetec.ohbike.wxapi.AppContainer;

public class BleCommandSender {
    /**
     * One characteristic, set through setCharacteristic, is used for all writes.
     */
    public BluetoothGattCharacteristic characteristic;

    public void setCharacteristic(BluetoothGattCharacteristic characteristicValue) {
        characteristic = characteristicValue;
    }

    /**
     * The frame is password bytes, then token bytes, then the three-byte form of
     * kickScooterCommand, which is left out when zero.
     */
    public void sendOpenLock(BluetoothGatt btGatt, byte[] token , byte[] password, int kickScooterCommand,AppContainer container) {
        BleCommand openLockCommand = new OpenLockCommand(token,password,kickScooterCommand);
        byte[] command = openLockCommand.buildCommand();
        TrackingHelper.submitRequest(container, "NativeBLE.sendOpenLockCommand","{\"command\":\""+AppUtils.bytesToHex(command)+"\"}");
        writeToDevice(btGatt,command);
    }

    /**
     * Only the signature reaches the frame, because buildSignedCommand ignores the token and
     * password.
     */
    public void sendSignedOpenLock(BluetoothGatt btGatt, byte[] token, byte[] password, byte[] signature,AppContainer container) {
        BleCommand openLockCommand = new SignedOpenLockCommand(token,password,signature);
        byte[] command = openLockCommand.buildSignedCommand();
        TrackingHelper.submitRequest(container, "NativeBLE.sendOpenLockCommand","{\"command\":\""+AppUtils.bytesToHex(command)+"\"}");
        writeToDevice(btGatt,command);
    }

    /**
     * Every part is empty, so the plaintext is 16 zero bytes.
     */
    public void sendGetToken(BluetoothGatt btGatt, AppContainer container){
        TokenCommand tokenCommand =  new TokenCommand();
        byte[] command = tokenCommand.buildCommand();
        TrackingHelper.submitRequest(container, "NativeBLE.sendGetTokenCommand","{\"command\":\""+AppUtils.bytesToHex(command)+"\"}");
        writeToDevice(btGatt,command);
    }

    /**
     * The frame is password bytes followed by token bytes, padded with zeros.
     */
    public void sendCloseKickScooter(BluetoothGatt btGatt,byte[] token,byte[] password, AppContainer container){
        CloseKickScooterCommand ksCommand = new CloseKickScooterCommand(token,password);
        byte[] command = ksCommand.buildCommand();
        TrackingHelper.submitRequest(container, "NativeBLE.sendCloseKickScooterCommand","{\"command\":\""+AppUtils.bytesToHex(command)+"\"}");
        writeToDevice(btGatt,command);
    }

    public void sendGetPower(BluetoothGatt btGatt, byte[] token, AppContainer container) {
        PowerCommand pc = new PowerCommand(token);
        byte[] powerCommand = pc.buildCommand();
        TrackingHelper.submitRequest(container, "NativeBLE.sendGetPowerCommand","{\"command\":\""+AppUtils.bytesToHex(powerCommand)+"\"}");
        writeToDevice(btGatt,powerCommand);
    }

    public void sendGetLockStatus(BluetoothGatt btGatt, byte[] token, AppContainer container) {
        LockStatusCommand lsc = new LockStatusCommand(token);
        byte[] lockStatusCommand = lsc.buildCommand();
        TrackingHelper.submitRequest(container, "NativeBLE.sendGetLockStatusCommand","{\"command\":\""+AppUtils.bytesToHex(lockStatusCommand)+"\"}");
        writeToDevice(btGatt,lockStatusCommand);
    }

    public void sendGetBeamId(BluetoothGatt btGatt, byte[] token, AppContainer container) {
        BeamIdCommand bc = new BeamIdCommand(token);
        byte[] beamIdCommand = bc.buildCommand();
        TrackingHelper.submitRequest(container, "NativeBLE.sendGetBeamIdCommand","{\"command\":\""+AppUtils.bytesToHex(beamIdCommand)+"\"}");
        writeToDevice(btGatt,beamIdCommand);
    }

    private void writeToDevice(BluetoothGatt btGatt, byte[] command) {
        // The key is the bytes of the stored key string in the platform default charset.
        byte[] key = Services.deviceInfo.encryptionKey.getBytes();
        byte[] encryptedValue = AppUtils.aesEncrypt(command, key);

        // When aesEncrypt returns null, nothing is written and no error is raised here.
        if (encryptedValue != null) {
            // The value must be set before writeCharacteristic; Android queues the write and
            // reports its result through the GATT callback.
            characteristic.setValue(encryptedValue);
            btGatt.writeCharacteristic(characteristic);
        }
    }
 }
