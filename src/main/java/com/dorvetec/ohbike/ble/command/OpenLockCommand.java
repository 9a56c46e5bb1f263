package com.dorvetec.ohbike.ble.command;

public class OpenLockCommand extends BleCommand {
    public OpenLockCommand(byte[] payload, byte[] tailer,int param) {
        super(new byte[]{}, payload,tailer);
        this.param = intToThreeBytes(param);
    }
}
