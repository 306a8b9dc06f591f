/*
 * File helpers for four jobs. The first copies a bundled asset to internal storage once and
 * returns its path. The second sums, and the third empties, the internal and external cache
 * folders. The fourth writes the app icon to a PNG once and returns its path. Both copy jobs reuse
 * an existing file, so the work happens only on the first call. folderSize and clearFolder walk
 * the directory trees recursively and treat a null or missing folder as empty. close() swallows
 * close errors so that cleanup never hides the result.
 */
package jalsatro.chinahxmedia.com.assit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Cache size and clearing, the map style file and the image shared with links.
 */
public class FileUtils {

    private static final String BAIDU_CONFIG = "custom_config";

    /** Copies the map style asset to internal storage and returns its path; null when the app has none. */
    public static String getBaiduConfigPath(Context context) {
        File out = new File(context.getFilesDir(), BAIDU_CONFIG);
        // An existing copy is trusted as complete, which is why a failed copy deletes its partial
        // file.
        if (out.exists()) {
            return out.getAbsolutePath();
        }
        InputStream in = null;
        OutputStream os = null;
        try {
            in = context.getAssets().open(BAIDU_CONFIG);
            os = new FileOutputStream(out);
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            // Removing the partial file lets a later call retry the copy.
            out.delete();
            return null;
        } finally {
            close(in);
            close(os);
        }
    }

    public static String getTotalCacheSize(Context context) {
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    /** Empties the internal and external cache folders; true when everything in them went. */
    public static boolean clearAllCache(Context context) {
        boolean ok = clearFolder(context.getCacheDir());
        // clearFolder runs before && is evaluated, so the external cache is emptied even when the
        // internal one failed.
        return clearFolder(context.getExternalCacheDir()) && ok;
    }

    /** Writes the app icon as a PNG into the app's external files (internal when absent) and returns the path, null on failure. */
    public static String saveShareImageToSDCard(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        File file = new File(dir, "share_image.png");
        // Reuses the existing file, so a changed icon is not written again.
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        Bitmap bitmap = iconBitmap(context);
        if (bitmap == null) {
            return null;
        }
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            close(os);
        }
    }

    private static Bitmap iconBitmap(Context context) {
        int icon = context.getApplicationInfo().icon;
        if (icon == 0) {
            return null;
        }
        // decodeResource returns null for drawables that are not bitmaps, such as vector icons;
        // those are drawn onto a new bitmap below.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), icon);
        if (bitmap != null) {
            return bitmap;
        }
        Drawable d = ContextCompat.getDrawable(context, icon);
        if (d instanceof BitmapDrawable) {
            return ((BitmapDrawable) d).getBitmap();
        }
        // A drawable without an intrinsic size reports -1, and createBitmap rejects sizes below 1,
        // so each side is at least 1 pixel.
        int w = Math.max(1, d.getIntrinsicWidth());
        int h = Math.max(1, d.getIntrinsicHeight());
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, w, h);
        d.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static boolean clearFolder(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        boolean ok = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // Subfolders are emptied first, because File.delete fails on a non-empty
                    // directory. The top folder itself is kept.
                    ok &= clearFolder(child);
                }
                // &= keeps going after a failure, so as much as possible is deleted and any
                // failure still shows in the result.
                ok &= child.delete();
            }
        }
        return ok;
    }

    /** 0 gives "0K"; 1536 gives "1.50KB"; 5 MB gives "5.00MB". */
    public static String formatSize(long size) {
        double kb = size / 1024.0;
        if (kb < 1) {
            // Below 1024 bytes the exact count is shown: 1023 gives "1023B". At exactly 1024 bytes
            // the next step gives "1.00KB".
            return size == 0 ? "0K" : size + "B";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            // Locale.US keeps the dot as the decimal separator whatever the device language.
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", gb);
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
