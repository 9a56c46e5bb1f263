/*
 * With every part empty, buildCommand yields sixteen zero bytes.
 */
package com.dorvetec.ohbike.ble.command;

public class TokenCommand extends BleCommand {
    public TokenCommand() {
        super(new byte[]{}, new byte[0], new byte[0]);
    }
}
