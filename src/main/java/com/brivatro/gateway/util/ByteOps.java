/*
 * Static helpers for the encoders and the decoder. Hex strings are turned into bytes for the two
 * additive checksums, reversed pair by pair for little-endian fields, and converted to and from
 * strings of binary digits.
 */
package com.brivatro.gateway.util;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Hex, bit and byte conversions of the gateway frames. Multi-byte fields of a frame are
 * little-endian; hex is read in either case and written in upper case.
 */
public class ByteOps {

	/**
	 * 网关帧校验码: sum of the bytes, mod 0x10000, as 4 hex digits.
	 */
	public static String makeChecksum(String hex) {
		// For example, 2A01D5 sums 0x2A + 0x01 + 0xD5 = 0x100, which gives 0100. A sum of 0x10000
		// or more wraps around.
		return intToHexString(byteSum(hex) % 0x10000, 4);
	}

	/**
	 * 手环帧校验码: sum of the bytes, mod 0x100, as 2 hex digits.
	 */
	public static String getDeviceCRC(String hex) {
		return intToHexString(byteSum(hex) % 0x100, 2);
	}

	private static int byteSum(String hex) {
		int sum = 0;
		for (byte b : hexStringToBytes(hex)) {
			// Masking with 0xFF adds bytes above 7F as 128 to 255 rather than as negative numbers.
			sum += b & 0xFF;
		}
		return sum;
	}

	/**
	 * Reverses the byte order: "112233" gives "332211".
	 */
	public static String decodeHexString(String hex) {
		StringBuilder sb = new StringBuilder();
		// Walks the pairs from the end, so an odd-length input loses its first digit.
		for (int i = hex.length(); i >= 2; i -= 2) {
			sb.append(hex, i - 2, i);
		}
		return sb.toString();
	}

	/**
	 * 8 binary digits per byte, high bit first: "A0" gives "10100000".
	 */
	public static String hexStringTobit(String hex) {
		StringBuilder sb = new StringBuilder();
		for (byte b : hexStringToBytes(hex)) {
			String bits = Integer.toBinaryString(b & 0xFF);
			// Prepends the zeros that Integer.toBinaryString drops: 0x05 yields 101, so five zeros
			// are added.
			sb.append("00000000", bits.length(), 8).append(bits);
		}
		return sb.toString();
	}

	public static String bitStringTohex(String bits) {
		StringBuilder sb = new StringBuilder();
		// Trailing bits that do not fill a whole byte are ignored.
		for (int i = 0; i + 8 <= bits.length(); i += 8) {
			sb.append(intToHexString(Integer.parseInt(bits.substring(i, i + 8), 2), 2));
		}
		return sb.toString();
	}

	public static byte[] hexStringToBytes(String hex) {
		// A trailing odd digit is ignored, and a non-hex pair throws NumberFormatException.
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return bytes;
	}

	public static String bytesToHexString(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(intToHexString(b & 0xFF, 2));
		}
		return sb.toString();
	}

	/**
	 * Zero-padded to len hex digits: (11, 2) gives "0B".
	 */
	public static String intToHexString(int value, int len) {
		// Longer values are not cut: (256, 2) gives 100.
		return String.format("%0" + len + "X", value);
	}

	public static byte[] readFileBytes(String path) throws IOException {
		return Files.readAllBytes(Paths.get(path));
	}

}
