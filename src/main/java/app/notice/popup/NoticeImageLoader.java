/*
 * Loads an image from the app's resource base path as a Drawable sized for the screen.
 * createDrawable opens the stream through openResourceStream and decodes it as a high-density
 * source. It returns a NinePatchDrawable when the bitmap carries a nine-patch chunk, and otherwise
 * a BitmapDrawable scaled again by scaledDensity. A missing resource, a decode exception or
 * undecodable data each give null.
 */
package app.notice.popup;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.util.DisplayMetrics;

import app.AppConfig;
import app.net.http.CustomLogger;

import java.io.InputStream;

public final class NoticeImageLoader {

    public static final CustomLogger logger = new CustomLogger("PopupNotice");

    static public Drawable createDrawable(Context context, String resPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The source counts as 240 dpi and the target is the device density, so decoding scales by
        // densityDpi/240: a 100x100 image on a 480 dpi screen decodes to 200x200.
        options.inDensity = DisplayMetrics.DENSITY_HIGH;
        options.inTargetDensity = options.inScreenDensity = context.getResources().getDisplayMetrics().densityDpi;
        options.inDither = true;
        options.inScaled = true;

        Bitmap bitmap = null;

        InputStream is = openResourceStream(resPath);
        if (is == null) {
            return null;
        }

        try {
            bitmap = BitmapFactory.decodeStream(is, null, options);
            // An exception from close also returns null, discarding a bitmap that was already
            // decoded.
            is.close();
        } catch (Exception e) {
            logger.logError("decodeStream ", e);
            return null;
        }

        if (bitmap == null) {
            return null;
        }

        byte[] chunk = bitmap.getNinePatchChunk();


        if (NinePatch.isNinePatchChunk(chunk)) {
            return new NinePatchDrawable(bitmap, chunk, new Rect(), null);
        } else {
            // Stays 0 when the package lookup fails, which skips the extra scaling below.
            int targetSdkVersion = 0;

            try {
                targetSdkVersion = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), 0).applicationInfo.targetSdkVersion;
            } catch (PackageManager.NameNotFoundException e) {
                logger.logError("NameNotFoundException ", e);
            }

            if (targetSdkVersion >= Build.VERSION_CODES.DONUT) {

                // scaledDensity 비율로 비트맵 크기를 조정한다.
                    float totalScale = context.getResources().getDisplayMetrics().scaledDensity;

                    // Adding 0.5 before truncation rounds to the nearest pixel: 200 px at
                    // scaledDensity 2.625 gives 525.5, stored as 525.
                    int width = (int) ((bitmap.getWidth() * totalScale) + 0.5f);
                    int height = (int) ((bitmap.getHeight() * totalScale) + 0.5f);

                bitmap = Bitmap.createScaledBitmap(bitmap, width, height,
                            true);

            }

            return new BitmapDrawable(bitmap);

        }
    }

    static public InputStream openResourceStream(String resPath) {
        // Any exception while opening is logged and turned into null, so callers only need a null
        // check.
        String fullPath = AppConfig.getResourceBasePath() + resPath;
        InputStream is;
        try {
            is = AppConfig.openResource(fullPath);
        } catch (Exception e) {
            logger.logError("getResourceAsStream " + fullPath, e);
            return null;
        }

        return is;
    }

}
