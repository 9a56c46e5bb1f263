/*
 * Receives the decoded text from ScanQRCodeView.notifyScanResult, after the beep.
 */
package com.dorvetec.ohbike.GUI;

public interface ScanResultCallback {
    public void OnScanResultCallbak(String result);
}
