/*
 * Shrinks a picked image into a JPEG in the app cache. It reads the image twice through the
 * content resolver: first for its size only, then to decode it downsampled.
 */
package cn.zenrorel.cosmetology.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {

    /**
     * 压缩后长边不超过这个像素数
     */
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 80;

    /**
     * 把选中的图片（content:// 或 file:// 的 uri）缩小（按 2 的倍数采样，长边不超过 MAX_SIDE）并存成 JPEG
     * 放在缓存目录，返回新文件路径；不是图片或读写不了时返回 ""。
     */
    public static String compressImageFile(Context context, String uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(context, uri, options);
        // With inJustDecodeBounds no bitmap is returned; a size of zero or less means the stream
        // could not be opened or was not an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return "";
        }
        int side = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // Doubles until the long side fits, e.g. side 4000: 4000 > 1280, 2000 > 1280, 1000 fits,
        // so sampleSize is 4.
        while (side / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        // A second decode with a fresh stream, since the first one was already read and closed.
        Bitmap bitmap = decode(context, uri, options);
        if (bitmap == null) {
            return "";
        }

        File file = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            // Runs after both success and failure, so the full-size pixels are freed before
            // returning.
            bitmap.recycle();
        }
        return file.getAbsolutePath();
    }

    private static Bitmap decode(Context context, String uri, BitmapFactory.Options options) {
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(uri))) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
