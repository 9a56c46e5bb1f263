package com.dorvetec.ohbike.support;

/**
 * 十六进制转换工具类
 * 提供字节数组转十六进制字符串的功能
 *
 */
public class HexUtils {
    
    /**
     * 将字节数组转换为十六进制字符串，使用冒号分隔
     * 例如：[0x1A, 0x2B] -> "1A:2B"
     *
     * @param b 要转换的字节数组
     * @return 十六进制字符串表示，如果输入为null则返回空字符串
     */
    public static String toHexString(byte[] b) {
        if (b == null) {
            return "";
        } else {
            StringBuffer buffer = new StringBuffer(b.length * 2);
            for(int i = 0; i < b.length; ++i) {
                // The colon goes only between bytes, so an empty array gives "" and a single byte
                // gives two characters with no separator.
                if (i != 0) {
                    buffer.append(":");
                }
                appendHexByte(buffer, b[i]);
            }

            return buffer.toString();
        }
    }

    /**
     * 将单个字节转换为两位十六进制字符并追加到StringBuffer中
     * 例如：0x0A -> "0A"，0xFF -> "FF"
     *
     * @param buf 要追加到的StringBuffer
     * @param b 要转换的字节
     */
    private static void appendHexByte(StringBuffer buf, byte b) {
        // b >> 4 sign-extends negative bytes, and the mask keeps only the high nibble: (byte)0xAB
        // >> 4 is -6, and -6 & 15 is 10, giving 'A'.
        buf.append("0123456789ABCDEF".charAt(b >> 4 & 15));
        buf.append("0123456789ABCDEF".charAt(b & 15));
    }
}
