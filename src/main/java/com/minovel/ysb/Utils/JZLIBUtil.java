/*
 * Rebuilds a file sent as hex text. hexToBytes turns the text into compressed bytes, and
 * string2file inflates them through jzlib's InflaterInputStream straight into the target file in 8
 * KB chunks.
 */
package com.minovel.ysb.Utils;

import com.jcraft.jzlib.InflaterInputStream;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files sent by the server as hex text of zlib-compressed bytes (SourceFileDownload's hexString).
 */
public class JZLIBUtil {
	private JZLIBUtil() {
	}

	/**
	 * Decodes hexString (hex digits, either case; white space is skipped) into bytes, inflates
	 * them as a zlib stream and writes the result to dir/fileName, making dir when missing and
	 * replacing an existing file. The caller checks that fileName stays inside dir.
	 *
	 * @throws IOException when the text is not hex, the bytes are not zlib data, or the file
	 *                     can't be written (a partly written file is deleted)
	 */
	public static void string2file(String hexString, String dir, String fileName) throws IOException {
		// The hex is decoded before anything touches the disk, so bad text leaves no directory or
		// file behind.
		byte[] compressed = hexToBytes(hexString);
		File directory = new File(dir);
		// If dir already exists as a plain file, mkdirs fails and the call throws.
		if (!directory.isDirectory() && !directory.mkdirs()) {
			throw new IOException("cannot make directory " + dir);
		}
		File file = new File(directory, fileName);
		boolean done = false;
		InputStream in = new InflaterInputStream(new ByteArrayInputStream(compressed));
		try {
			// FileOutputStream truncates an existing file, so an old file of that name is lost
			// even if inflation then fails.
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
				done = true;
			} finally {
				// The stream is closed before the delete so the half-written file is released
				// first.
				out.close();
				if (!done) {
					file.delete();
				}
			}
		} finally {
			// The outer finally closes the inflater even when opening the output file throws.
			in.close();
		}
	}

	static byte[] hexToBytes(String hex) throws IOException {
		if (hex == null) {
			throw new IOException("no content");
		}
		// Whitespace is dropped first, so "0a 1B\n" becomes "0a1B".
		StringBuilder digits = new StringBuilder(hex.length());
		for (int i = 0; i < hex.length(); i++) {
			char c = hex.charAt(i);
			if (!Character.isWhitespace(c)) {
				digits.append(c);
			}
		}
		if (digits.length() % 2 != 0) {
			throw new IOException("odd number of hex digits");
		}
		byte[] bytes = new byte[digits.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			int hi = Character.digit(digits.charAt(2 * i), 16);
			int lo = Character.digit(digits.charAt(2 * i + 1), 16);
			if (hi < 0 || lo < 0) {
				// The reported position counts the stripped digits, not characters of the original
				// text.
				throw new IOException("not a hex digit at " + (2 * i));
			}
			// For "1B", hi is 1 and lo is 11, giving 0x1B (27).
			bytes[i] = (byte) ((hi << 4) | lo);
		}
		return bytes;
	}
}
