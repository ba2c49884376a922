package app.util.digest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.notice.HashUtil;

public class Md5Util {
    public static String md5(String str) {
        // getBytes() uses the platform default charset. A null str throws at getBytes before
        // digest's own check runs.
        return digest("MD5", str.getBytes(), null, false);
    }

    private static String digest(String algorithm, byte[] input, byte[] salt, boolean update) {
        if (input == null) {
            throw new NullPointerException("str is null");
        }
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            if (update) {
                md.update(input);
            }
            if (salt != null) {
                md.update(salt);
            }
            // When update is false and a salt is given, digest(input) hashes the salt first and then
            // input. Returns "" if the algorithm is unavailable.
            byte[] hashBytes = update ? md.digest() : md.digest(input);
            return new String(HashUtil.toHex(hashBytes));
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
