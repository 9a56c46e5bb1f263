/*
 * Builds the 16-byte plaintext frame that BleCommandSender encrypts and writes. Subclasses supply
 * header, payload and trailer, and may set param or signature. buildCommand puts header, trailer,
 * payload and then param in that order, while buildSignedCommand puts only header and signature.
 * The buffer is kept after the first build, so later changes to the fields do not reach the frame.
 */
package com.dorvetec.ohbike.ble.command;

import android.util.Log;

import java.nio.ByteBuffer;

public class BleCommand {
    protected byte[] header;
    protected byte[] payload;
    protected byte[] trailer;
    protected byte[] param;
    protected byte[] signature;
    protected ByteBuffer buffer;

    /**
     * The arrays are cloned, so callers can reuse theirs afterwards; passing a null argument
     * throws NullPointerException at clone.
     */
    public BleCommand(byte[] header, byte[] payload, byte[] trailer) {
        this.header =header.clone();
        this.trailer = trailer.clone();
        this.payload = payload.clone();
    }

    public byte[] buildCommand() {
        if (header!=null &&payload!=null&& trailer != null) {
            int bufferSize = 16 ;
            if (buffer == null) {
                // Parts adding up to more than 16 bytes make put throw BufferOverflowException,
                // which is not caught here.
                buffer = ByteBuffer.allocate(bufferSize);
                buffer.put(header);
                buffer.put(trailer);
                buffer.put(payload);
                if (param != null) {
                    buffer.put(param);
                }
            }

            if (buffer.capacity() < 16) {
                try {
                    buffer.put(new byte[16-buffer.capacity()]);
                }catch (Exception ex) {
                    Log.d("","");
                }
            }

            // array() returns the whole backing array whatever the position and limit are. The
            // result is therefore 16 bytes, with any unwritten tail left as zeros.
            buffer.flip();
            return buffer.array();
        }else {
            try {
                throw new Exception("wrong bluetooth data");
            }catch (Exception ex){
                ex.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Leaves payload and trailer out. The buffer field is shared with buildCommand, so whichever
     * build runs first fixes the bytes that both return.
     */
    public byte[] buildSignedCommand() {
        if (header!=null) {
            int bufferSize = 16 ;
            if (buffer == null) {
                buffer = ByteBuffer.allocate(bufferSize);
                buffer.put(header);
                if (signature != null) {
                    buffer.put(signature);
                }
            }

            if (buffer.capacity() < 16) {
                try {
                    buffer.put(new byte[16-buffer.capacity()]);
                }catch (Exception ex) {
                    Log.d("","");
                }
            }

            buffer.flip();
            return buffer.array();
        }else {
            try {
                throw new Exception("wrong bluetooth data");
            }catch (Exception ex){
                ex.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Takes the low 24 bits big-endian, so 300 becomes {0x00,0x01,0x2C}. Zero returns null, which
     * makes buildCommand leave param out.
     */
    public byte[] intToThreeBytes(int i){
        if(i==0){
            return null;
        }
        byte[] fourBytes=new byte[4];
        byte[] threeBytes = new byte[3];
        for (int j = 0; j < 4; j++) {
            int shift =  24 - j * 8;
            fourBytes[j] = (byte) (i >> shift);
        }
        System.arraycopy(fourBytes, 1, threeBytes, 0, 3);
        return threeBytes;
    }
}
