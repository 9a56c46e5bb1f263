package com.dorvetec.ohbike.ble.command;

public class CloseKickScooterCommand extends BleCommand {
    public CloseKickScooterCommand(byte[] payload, byte[] tailer) {
        super(new byte[]{}, payload, tailer);
    }
}
