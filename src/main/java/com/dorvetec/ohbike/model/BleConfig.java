/*
 * Plain holder of lock session values whose only logic is parseToken, which copies four bytes
 * starting at index 3 of a decrypted reply into a new token array.
 */
package com.dorvetec.ohbike.model;

/**
 * Keys and state of the Bluetooth lock session. Commands are encrypted with encryptionKey and
 * replies decrypted with aesKey; protocolType 5 asks for the beam id and 10 opens with the signature.
 */
public class BleConfig {
    public String aesKey;
    public String encryptionKey;
    public String password;
    public String signature;
    public String beamId;
    public int protocolType;
    public byte[] token;

    /**
     * The token reply carries the 4-byte token after its id and length bytes.
     */
    public void parseToken(byte[] decrypted) {
        // A fresh array on every call; a reply shorter than 7 bytes makes arraycopy throw.
        token = new byte[4];
        System.arraycopy(decrypted, 3, token, 0, 4);
    }
}
