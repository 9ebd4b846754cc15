/*
 * Encrypts and decrypts stored passwords with AES in CBC mode: getKey derives the key, encrypt
 * puts a fresh random IV in front of the ciphertext and Base64-encodes both, and decrypt splits
 * that same layout apart again, so text from encrypt must go back to decrypt with an equal key.
 */
package jalbenix.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import jalbenix.exception.AppException;

/**
 * 保存するパスワードの暗号化・復号化(AES/CBC、先頭16バイトがIV、Base64文字列)
 */
public class Encryption {

	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

	private static final int IV_LENGTH = 16;

	/**
	 * 暗号鍵を取得する。
	 * @return 暗号鍵
	 * @throws AppException
	 */
	public static SecretKeySpec getKey() throws AppException {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(
					Encryption.class.getName().getBytes(StandardCharsets.UTF_8));
			// The key is the first 16 bytes of the SHA-256 digest of this class's full name, so
			// every call returns an equal key.
			return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
		} catch (GeneralSecurityException e) {
			throw new AppException(e);
		}
	}

	/**
	 * 暗号化する。
	 * @param key 暗号鍵
	 * @param text 平文
	 * @return 暗号文
	 * @throws AppException
	 */
	public static String encrypt(SecretKeySpec key, String text) throws AppException {
		try {
			byte[] iv = new byte[IV_LENGTH];
			new SecureRandom().nextBytes(iv);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
			// PKCS5 padding rounds up to whole 16-byte blocks: a 5-byte password gives 16 bytes,
			// stored as 32 bytes with the IV, or 44 Base64 characters.
			byte[] body = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
			byte[] data = Arrays.copyOf(iv, IV_LENGTH + body.length);
			System.arraycopy(body, 0, data, IV_LENGTH, body.length);
			return Base64.encodeToString(data, Base64.NO_WRAP);
		} catch (GeneralSecurityException e) {
			throw new AppException(e);
		}
	}

	/**
	 * 復号化する。
	 * @param key 暗号鍵
	 * @param text 暗号文
	 * @return 平文
	 * @throws AppException
	 */
	public static String decrypt(SecretKeySpec key, String text) throws AppException {
		try {
			// Malformed Base64 and input shorter than the 16-byte IV throw
			// IllegalArgumentException, which is wrapped as AppException just like cipher errors.
			byte[] data = Base64.decode(text, Base64.NO_WRAP);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(data, 0, IV_LENGTH));
			return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH),
					StandardCharsets.UTF_8);
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			throw new AppException(e);
		}
	}
}
