/*
 * Token-only frame, zero-padded to 16 bytes, sent by sendGetLockStatus.
 */
package com.dorvetec.ohbike.ble.command;

public class LockStatusCommand extends BleCommand {
    public LockStatusCommand(byte[] payload) {
        super(new byte[]{}, payload, new byte[0]);
    }
}
