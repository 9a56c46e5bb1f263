/*
 * Immutable set of yes/no switches saying which kinds of data (reports, analytics, ANRs, crashes)
 * are collected and whether a prompt is enabled, filled once by the constructor.
 */
package io.fabric.settings;

public class Features {
    public final boolean collectReports;
    public final boolean collectAnalytics;
    public final boolean collectAnrs;
    public final boolean promptEnabled;
    public final boolean collectCrashes;

    /**
     * The parameter order differs from the field declaration order.
     */
    public Features(boolean collectReports, boolean collectAnalytics, boolean collectAnrs, boolean promptEnabled, boolean collectCrashes) {
        this.collectReports = collectReports;
        this.collectAnalytics = collectAnalytics;
        this.collectAnrs = collectAnrs;
        this.promptEnabled = promptEnabled;
        this.collectCrashes = collectCrashes;
    }
}
