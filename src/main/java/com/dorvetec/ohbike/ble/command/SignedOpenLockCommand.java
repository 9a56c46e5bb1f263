/*
 * The signature is stored without cloning; buildSignedCommand writes only it after the empty
 * header.
 */
package com.dorvetec.ohbike.ble.command;

public class SignedOpenLockCommand extends BleCommand {
    public SignedOpenLockCommand(byte[] payload,byte[] trailer,byte[] signature) {
        super(new byte[]{}, payload,trailer);
        this.signature = signature;
    }
}
