/*
 * Command that carries the token as its payload, with an empty header and trailer.
 */
package com.dorvetec.ohbike.ble.command;

public class BeamIdCommand extends BleCommand {
    public BeamIdCommand(byte[] payload) {
        super(new byte[]{}, payload, new byte[0]);
    }
}
