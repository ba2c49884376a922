/*
 * Compares dotted numeric version strings. It strips any trailing non-numeric suffix, keeps a
 * chosen number of leading parts and compares them part by part as integers. It can also cap
 * oversized parts at 998.
 */
package app.lan.util;

import android.util.Log;

import java.util.Scanner;

public class VersionUtil {
    /**
     * Both versions must be non-null, and each is cut to stepCount parts before comparing. For
     * "2.10.3" and "2.9" with stepCount 2 the parts are 2,10 against 2,9, so the result is 1.
     */
    public static int compareVersion(String version1, String version2, int stepCount) {
        Scanner scan1 = new Scanner(truncateVersion(version1, stepCount));
        Scanner scan2 = new Scanner(truncateVersion(version2, stepCount));
        scan1.useDelimiter("\\.");
        scan2.useDelimiter("\\.");
        while (scan1.hasNextInt() && scan2.hasNextInt()) {
            int num1 = scan1.nextInt();
            int num2 = scan2.nextInt();
            if (num1 < num2) {
                return -1;
            }
            if (num1 > num2) {
                return 1;
            }
        }
        // Leftover parts count only when non-zero, so "1.2.0" equals "1.2" while "1.2.1" is
        // greater.
        while (scan1.hasNextInt()) {
            if (scan1.nextInt() != 0) {
                return 1;
            }
        }
        while (scan2.hasNextInt()) {
            if (scan2.nextInt() != 0) {
                return -1;
            }
        }
        return 0;
    }

    // Caps every part above 998; returns null when nothing had to be capped
    public static String normalizeVersion(String version) {
        if (version == null) {
            return null;
        }
        // For "1.1000.3" the parts become 1, 998 and 3, and "1.998.3" is returned. A non-numeric
        // or empty part makes parseInt throw, which is logged and yields null.
        String[] spVersions = version.split("\\.");
        if (spVersions == null || spVersions.length <= 0) {
            return null;
        }
        int length = spVersions.length;
        int[] versions = new int[length];
        boolean needFix = false;
        try {
            for (int i = 0; i < spVersions.length; i++) {
                String v = spVersions[i];
                if (v != null) {
                    int iv = Integer.parseInt(v);
                    if (iv > 998) {
                        needFix = true;
                        iv = 998;
                    }
                    versions[i] = iv;
                } else {
                    versions[i] = 0;
                }
            }
            if (needFix) {
                StringBuilder buf = new StringBuilder();
                for (int i = 0; i < length; i++) {
                    if (i != 0) {
                        buf.append(".");
                    }
                    buf.append(versions[i]);
                }
                return buf.toString();
            }
            return null;
        } catch (NumberFormatException e) {
            Log.e("VersionUtil", "e:" + e);
            return null;
        } catch (Exception e) {
            Log.e("VersionUtil", "e:" + e);
            return null;
        }
    }

    /**
     * Keeps the leading run of digits and dots, so "3.4.1-beta" gives "3.4.1". A version that
     * starts with any other character gives an empty string.
     */
    public static String extractVersionPrefix(String version) {
        String result = "";
        for (int pos = 0; pos < version.length(); pos++) {
            String character = version.substring(pos, pos + 1);
            if (".".equals(character) || isNumeric(character)) {
                result = result + character;
            } else {
                return result;
            }
        }
        return result;
    }

    public static boolean isNumeric(String str) {
        try {
            // For the single-character calls from extractVersionPrefix, this succeeds for the
            // digits 0 to 9.
            Double.parseDouble(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static String truncateVersion(String version, int stepCount) {
        String resultVersion = "";
        String sanitizedVersion = extractVersionPrefix(version);
        String[] versionArr = sanitizedVersion.split("\\.");
        for (int i = 0; i < versionArr.length; i++) {
            String separator = "";
            if (i < stepCount) {
                if (i != 0) {
                    separator = ".";
                }
                resultVersion = resultVersion + separator + versionArr[i];
            }
        }
        return resultVersion;
    }
}
