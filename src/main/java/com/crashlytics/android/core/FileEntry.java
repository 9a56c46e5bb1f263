/*
 * Immutable record of a file's name, path, size and last-modified time, all fixed at construction.
 */
package com.crashlytics.android.core;

class FileEntry {
	public final long lastModified;
	public final String name;
	public final String path;
	public final long size;

	public FileEntry(long lastModified, long size, String name, String path) {
		this.lastModified = lastModified;
		this.size = size;
		this.name = name;
		this.path = path;
	}
}
