package com.info.ChallanPaymentWork;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts a challan payload with AES (CBC, PKCS5 padding) under the key given, Base64-encoded
 * (16, 24 or 32 bytes), in the system property "challan.aes.key". The text returned is the
 * Base64 of a fresh 16-byte IV followed by the ciphertext.
 */
public class AESEncrypt
{
	public static final String KEY_PROPERTY = "challan.aes.key";

	public String encryptFile(String data)
	{
		String key = System.getProperty(KEY_PROPERTY);
		if (key == null || key.trim().length() == 0)
			throw new IllegalStateException("No AES key: set -D" + KEY_PROPERTY + "=<Base64 key>");
		try {
			byte[] iv = new byte[16];
			new SecureRandom().nextBytes(iv);
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(key.trim()), "AES"), new IvParameterSpec(iv));
			byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
			byte[] out = new byte[iv.length + encrypted.length];
			System.arraycopy(iv, 0, out, 0, iv.length);
			System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
			return Base64.getEncoder().encodeToString(out);
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			throw new IllegalStateException("Cannot encrypt with the key in " + KEY_PROPERTY, e);
		}
	}
}
