/*
 * Caps the number of files in a directory by deleting the ones that sort first under the given
 * comparator, optionally limited to names a filter accepts.
 */
package com.crashlytics.android.core;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Comparator;

final class FileTrimmer {
    private static final FilenameFilter ACCEPT_ALL = new FilenameFilter() {
        @Override
        public boolean accept(File file, String name) {
            return true;
        }
    };

    static int trimFiles(File directory, int newMaximum, Comparator<File> comparator) {
        return trimFilesWithFilter(directory, ACCEPT_ALL, newMaximum, comparator);
    }

    // Deletes files in comparator order until at most newMaximum remain; returns the remaining count.
    static int trimFilesWithFilter(File directory, FilenameFilter filter, int newMaximum, Comparator<File> comparator) {
        File[] files = directory.listFiles(filter);
        // listFiles returns null when the path is not a readable directory, which is reported as
        // zero files left.
        if (files == null) {
            return 0;
        }
        int allowance = files.length;
        Arrays.sort(files, comparator);
        for (File element : files) {
            if (allowance <= newMaximum) {
                break;
            }
            // The delete result is ignored, so the count drops even if a file stays. With 5 files
            // and a maximum of 3, the first two in sorted order are deleted and 3 is returned.
            element.delete();
            allowance--;
        }
        return allowance;
    }
}
