/*
 * Reads the parts of a native crash from a dump directory, finding each by file-name suffix. The
 * .dmp and .device_info files are returned as raw bytes, while a .maps or .binary_libs file is
 * converted by BinaryImagesConverter with a Sha1FileIdStrategy. All methods are static and keep no
 * state between calls.
 */
package com.crashlytics.android.core;

import android.content.Context;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

final class NativeCrashFiles {
	/**
	 * Returns the whole file's contents, or null if it cannot be opened or read; the finally block
	 * closes the stream even on the early return.
	 */
	static byte[] readBytes(File file) {
		byte[] bytes;
		FileInputStream stream = null;
		try {
			stream = new FileInputStream(file);
			return readStream(stream);
		} catch (FileNotFoundException e) {
			bytes = null;
		} catch (IOException e) {
			bytes = null;
		} finally {
			device.util.DeviceUtils.closeQuietly(stream);
		}
		return bytes;
	}

	private static byte[] readStream(InputStream stream)
			throws IOException {
		// Reads in 1024-byte chunks until read returns -1, so the entire file is held in memory.
		byte[] buffer = new byte[1024];
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		while (true) {
			int count = stream.read(buffer);
			if (count == -1)
				break;
			output.write(buffer, 0, count);
		}
		return output.toByteArray();
	}

	/**
	 * Returns the first matching file in listFiles order, or null when no name ends with the
	 * suffix.
	 */
	private static File findFileWithSuffix(File directory, String suffix) {
		File[] files = directory.listFiles();
		int i = 0;
		while (true) {
			if (i >= files.length)
				return null;
			File file = files[i];
			if (file.getName().endsWith(suffix))
				return file;
			i++;
		}
	}

	static byte[] readDump(File dumpDir) {
		File dumpFile = findFileWithSuffix(dumpDir, ".dmp");
        // A missing .dmp file gives an empty array rather than null, but a dump file that cannot
        // be read still yields null from readBytes.
        return dumpFile == null ? new byte[0] : readDumpFile(dumpFile);
	}

	private static byte[] readDumpFile(File dumpFile) {
		return readBytes(dumpFile);
	}

	static byte[] readSymbols(File dumpDir, Context context)
			throws IOException {
		// A .maps file takes precedence; .binary_libs is only consulted when no .maps file is
		// found, and null means neither exists.
		File mapsFile = findFileWithSuffix(dumpDir, ".maps");
		if (mapsFile != null)
			return readMapFile(mapsFile, context);
		File binaryLibsFile = findFileWithSuffix(dumpDir, ".binary_libs");
		if (binaryLibsFile != null)
			return readBinaryLibs(binaryLibsFile, context);
		return null;
	}

	private static byte[] readBinaryLibs(File symbolsFile, Context context) {
		byte[] content = readBytes(symbolsFile);
		if ((content == null) || (content.length == 0))
			return null;
		// new String decodes with the platform default charset; an empty or unreadable file has
		// already returned null before parsing.
		return parseBinaryLibs(context, new String(content));
	}

	private static byte[] readMapFile(File mapFile, Context context) throws IOException {
		if (!mapFile.exists())
			return null;
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(mapFile));
			BinaryImagesConverter converter = new BinaryImagesConverter(context,
					new Sha1FileIdStrategy());
			// Any IOException from opening or parsing propagates to the caller, while the finally
			// block still closes the reader.
			return converter.parseMapFile(reader);
		} finally {
			device.util.DeviceUtils.closeQuietly(reader);
		}
	}

	static byte[] readDeviceInfo(File dumpDir) {
		File deviceInfoFile = findFileWithSuffix(dumpDir, ".device_info");
		if (deviceInfoFile == null)
			return null;
		return readBytes(deviceInfoFile);
	}

	private static byte[] parseBinaryLibs(Context context, String content) {
		return new BinaryImagesConverter(context, new Sha1FileIdStrategy()).parseBinaryLibs(content);
	}
}
