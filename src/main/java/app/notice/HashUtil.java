/*
 * Returns the SHA-1 digest of a string as lowercase hex. An empty input, or an unavailable
 * algorithm, gives null.
 */
package app.notice;

import app.net.http.CustomLogger;
import app.net.http.StringUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashUtil {

	private static CustomLogger logger = new CustomLogger("SHA1");
	
	/**
	 * sha1 알고리즘으로 encode
	 * 
	 * @param input 입력값
	 * @return hash
	 */
	public static String sha1(String input) {

		if (StringUtil.isEmpty(input)) {
			return null;
		}

		try {
			MessageDigest sha = MessageDigest.getInstance("SHA1");
			// getBytes uses the platform default charset, so the hash is taken over those bytes.
			byte[] hashValue = sha.digest(input.getBytes());
			return new String(toHex(hashValue));
		} catch (NoSuchAlgorithmException ignore) {
			logger.debug(ignore.getMessage());
			return null;
		}

	}

	private static final char[] HEX_DIGITS = { '0', '1', '2', '3',
			'4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e',
			'f' };

	/**
	 * hex 값  
	 * @param array
	 * @return hex value
	 */
	public static char[] toHex(byte[] array) {
		char[] buf = new char[array.length * 2];
		int bufIndex = 0;
		for (int i = 0; i < array.length; i++) {
			// Masking keeps the sign bit out: byte 0xAB (-85) gives (0xA0 >>> 4) = 10, which is
			// 'a', then 0x0B = 11, which is 'b'. A 20-byte SHA-1 digest gives 40 characters.
			buf[bufIndex++] = HEX_DIGITS[(array[i] & 0xF0) >>> 4];
			buf[bufIndex++] = HEX_DIGITS[array[i] & 0x0F];
		}
		return buf;
	}
}
