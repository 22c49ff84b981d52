/*
 * Wraps AES for strings, turning the text into UTF-8 bytes before encrypting and reading the
 * decrypted bytes back as UTF-8.
 */
package com.aes.java.android;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

/**
 * Strings through the sync protocol's AES, as UTF-8.
 */
public class MyAes {

	public static String encrypt(String text) {
		try {
			// Every JVM must support UTF-8, so the catch below is expected never to run.
			return new AES().encrypt(text.getBytes("utf-8"));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * @return the plain text, or "" when the text is not a cipher text of the protocol's key
	 */
	public static String decrypt(String text) {
		try {
			return new String(new AES().decrypt(text), "utf-8");
		} catch (GeneralSecurityException e) {
			// Any cipher failure is folded into the empty string.
			return "";
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
