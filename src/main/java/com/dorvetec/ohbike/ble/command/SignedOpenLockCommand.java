package com.dorvetec.ohbike.ble.command;

public class SignedOpenLockCommand extends BleCommand {
    public SignedOpenLockCommand(byte[] payload,byte[] tailer,byte[] signature) {
        super(new byte[]{}, payload,tailer);
        this.signature = signature;
    }
}
