/*
 * Token-only frame, zero-padded to 16 bytes, sent by sendGetPower.
 */
package com.dorvetec.ohbike.ble.command;

public class PowerCommand extends BleCommand {
    public PowerCommand(byte[] payload) {
        super(new byte[]{}, payload, new byte[0]);
    }
}
