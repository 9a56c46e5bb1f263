package com.dorvetec.ohbike.model;

/**
 * Process-wide mutable flags shared by all callers through static fields.
 */
public class AppState {
    public static boolean refreshingMap=false;
    public static boolean refreshingList=false;
    public static int defaultMode=0;
    public static boolean useDefaultMode = true;

    public static boolean loading = false;
    public static boolean requesting = false;
    public static boolean processing = false;
    public static boolean waiting = false;

    // A vehicle list request of each type is in flight; ApiClient clears its flag on the answer.
    public static boolean vehicleLoading = false;
    public static boolean scooterLoading = false;
    public static boolean kickScooterLoading = false;
    public static boolean ebikeLoading = false;
    // A parking batch is in flight; the service areas are being drawn.
    public static boolean parkingLoading = false;
    public static boolean serviceAreasDrawing = false;

    public static int modeOne= 1;
    public static int modeTwo = 2;
    public static String vehicleType = "bikeCycle";
    public Coordinate location;

    public double speed;
    public double discount;

    public int stepIndex = 0;
    public boolean enabled = true;
    public int retryCount = 0;
    /**
     * Copies defaultMode at the moment the instance is created. Later changes to defaultMode do
     * not affect existing objects.
     */
    public int initialMode = defaultMode;
    public String pendingText = "";
    public int state = 0;

    /**
     * waiting is not part of this check.
     */
    public static boolean isBusy() {
        return processing || requesting || loading;
    }
}
