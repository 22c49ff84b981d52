/*
 * Encrypts bytes to lower-case hex and decrypts such hex back to bytes, using AES in ECB mode with
 * PKCS5 padding under one fixed key built into the class. Both directions get a freshly
 * initialised Cipher from cipher(). A failure while encrypting is rethrown unchecked. A failure
 * while decrypting reaches the caller as a GeneralSecurityException.
 */
package com.aes.java.android;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The sync protocol's AES (ECB, PKCS5 padding) with the app's own key; the cipher text travels as
 * lower-case hex. JDK only, so the sync server stand-in shares this class.
 */
public class AES {
	private static final byte[] KEY = "duomi2-sync-key!".getBytes();

	public String encrypt(byte[] data) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : cipher(Cipher.ENCRYPT_MODE).doFinal(data)) {
				// The mask turns a signed byte into 0 to 255, so each byte always gives exactly
				// two hex digits; -1 becomes "ff".
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * @throws GeneralSecurityException when the text is not a cipher text of this key
	 */
	public byte[] decrypt(String hex) throws GeneralSecurityException {
		// Checking the length and the characters first means the parsing loop below never meets a
		// half pair or a non-hex digit.
		if (hex.length() % 2 != 0 || !hex.matches("[0-9a-fA-F]*")) {
			throw new GeneralSecurityException("not hex");
		}
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++) {
			// Each pair of digits is one byte, and the cast wraps values above 127: "ff" parses to
			// 255 and is stored as -1.
			data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		// Input whose length is not a whole number of 16-byte blocks, or whose padding does not
		// check out under this key, makes doFinal throw.
		return cipher(Cipher.DECRYPT_MODE).doFinal(data);
	}

	private static Cipher cipher(int mode) throws GeneralSecurityException {
		// A new Cipher is made on every call, so AES instances share no cipher state between
		// calls.
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(KEY, "AES"));
		return cipher;
	}
}
