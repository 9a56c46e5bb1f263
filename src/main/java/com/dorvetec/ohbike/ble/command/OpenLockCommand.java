/*
 * Frame of trailer, then payload, then param as three big-endian bytes; a param of zero is left
 * out.
 */
package com.dorvetec.ohbike.ble.command;

public class OpenLockCommand extends BleCommand {
    public OpenLockCommand(byte[] payload, byte[] trailer,int param) {
        super(new byte[]{}, payload,trailer);
        this.param = intToThreeBytes(param);
    }
}
