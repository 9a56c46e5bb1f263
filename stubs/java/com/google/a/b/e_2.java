// Stand-in for Gson's Java version check (not served): reads the running Java's major version.
package com.google.a.b;

public final class e_2 {
    private e_2() {
    }

    /** isJava9OrLater: "1.8" and older are 8 or less, "9", "11.0.2", "17" are 9 or more. */
    public static boolean aty() {
        String version = System.getProperty("java.specification.version", "1.8");
        if (version.startsWith("1.")) {
            return false;
        }
        try {
            return Integer.parseInt(version.split("\\.")[0]) >= 9;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
