/*
 * Frame holding the trailer (password) followed by the payload (token), zero-padded to 16 bytes.
 */
package com.dorvetec.ohbike.ble.command;

public class CloseKickScooterCommand extends BleCommand {
    public CloseKickScooterCommand(byte[] payload, byte[] trailer) {
        super(new byte[]{}, payload, trailer);
    }
}
