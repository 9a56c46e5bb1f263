/*
 * Implemented by the screen that controls the torch; neither call takes arguments.
 */
package com.zbar.lib.camera;

/**
 * Told when the light around the camera calls for the torch.
 */
public interface TorchListener {
    void turnOnTorch();

    void turnOffTorch();
}
