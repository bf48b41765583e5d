/*
 * Bitmap helpers for decoding with EXIF orientation, cropping, flipping, rotating, converting
 * linear colour to sRGB, watermarking and writing JPEGs into MediaStore. None of them draw into
 * the bitmap passed in. Results come from Bitmap.createBitmap, ThumbnailUtils or a mutable
 * ARGB_8888 copy, and may be the input itself when nothing changes. Every save goes through
 * insertImage, and the watermark methods call their callbacks synchronously on the caller's
 * thread.
 */
package com.zendedor.gockr.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;

import com.zendedor.gockr.R;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片处理：旋转、裁剪、翻转、水印和保存到相册。
 * 保存的图片放在相册的 Pictures/gockr 下。
 */
public class ImageUtils {

    private static final String ALBUM = "gockr";

    /**
     * The path it receives is relative, Pictures/gockr/<name>, not an absolute file path or a Uri.
     */
    public interface WatermarkToBitmapCallback {
        /** 保存后的路径，失败为 null */
        void watermarkToBitmap(String externalPath);
    }

    public interface WatermarkToBitmapV2Callback {
        /** 加好水印的图片，失败为 null */
        void watermarkToBitmap(Bitmap bitmap);
    }

    /**
     * 读取 uri 的图片；isRotate 为 true 时按 EXIF 方向转正。读不到时返回 null。
     */
    public static Bitmap rotateAndGetBitmap(Context context, Uri uri, boolean isRotate) {
        Bitmap bitmap;
        // Any failure while opening or decoding, such as an unreadable uri, yields null.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
        if (bitmap == null || !isRotate) {
            return bitmap;
        }
        int angle = getRotationAngleFromUri(context.getContentResolver(), uri);
        if (angle == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // For example, a 400×300 image tagged 90 comes back as 300×400; the true flag filters
        // while resampling.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** EXIF 里记录的旋转角度（0/90/180/270），读不到为 0 */
    public static int getRotationAngleFromUri(ContentResolver resolver, Uri uri) {
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null) {
                return 0;
            }
            return new ExifInterface(in).getRotationDegrees();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 裁掉 |x| 列和 |y| 行：正数从左/上边裁，负数从右/下边裁。
     * 与 reverseBitmap 交替调用两次即两边各裁一份。
     */
    public static Bitmap cropBitmapByOffset(Bitmap bitmap, int x, int y) {
        // For example, a 100×80 bitmap with x = -10 and y = 5 keeps a 90×75 region starting at (0,
        // 5), so the right 10 columns and top 5 rows go. |x| must be below the width and |y| below
        // the height, or createBitmap throws IllegalArgumentException.
        int width = bitmap.getWidth() - Math.abs(x);
        int height = bitmap.getHeight() - Math.abs(y);
        return Bitmap.createBitmap(bitmap, Math.max(x, 0), Math.max(y, 0), width, height);
    }

    /** 翻转：both 为 true 时上下左右都翻（即转 180°），否则只左右镜像 */
    public static Bitmap reverseBitmap(Bitmap bitmap, boolean both) {
        Matrix matrix = new Matrix();
        // A negative scale maps pixels to negative coordinates; createBitmap shifts the
        // transformed bounds back to the origin, so no translate is needed.
        matrix.postScale(-1, both ? -1 : 1);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** 横图转 90° 成竖图，竖图和方图原样返回 */
    public static Bitmap covertVerticalBitmap(Bitmap bitmap) {
        if (bitmap.getWidth() <= bitmap.getHeight()) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** 居中裁剪并缩放到 width × height */
    public static Bitmap cropBitmapCenter(Bitmap bitmap, int width, int height) {
        // Scales so the image covers the target, then crops the centre. For example, 400×300 to
        // 100×100 scales to about 133×100 and drops about 16 columns on each side.
        return ThumbnailUtils.extractThumbnail(bitmap, width, height);
    }

    /** 线性色彩转 sRGB（美颜渲染结果是线性的） */
    public static Bitmap bmpFromLinearTosRgb(Bitmap bitmap) {
        // Precomputes all 256 outputs so each channel is one array lookup instead of a pow call
        // per pixel; for example, 128 maps to 188, 0 to 0 and 255 to 255.
        int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            double c = i / 255.0;
            c = c <= 0.0031308 ? c * 12.92 : 1.055 * Math.pow(c, 1 / 2.4) - 0.055;
            table[i] = (int) Math.round(c * 255);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // Alpha is copied unchanged; only red, green and blue pass through the table.
            pixels[i] = Color.argb(Color.alpha(p), table[Color.red(p)], table[Color.green(p)], table[Color.blue(p)]);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** 右下角加水印图标 ic_shuiyin，宽为图宽的 1/5 */
    private static Bitmap drawWatermark(Context context, Bitmap bitmap) {
        // The copy is mutable so the Canvas below can draw on it; a null copy or mark makes the
        // method return null.
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap mark = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_shuiyin);
        if (result == null || mark == null) {
            return null;
        }
        // For example, a 1000×800 image and a 200×100 mark give w = 200, h = 100, margin = 25 and
        // dst = (775, 675, 975, 775). h keeps the mark's aspect ratio and is at least 1.
        int w = result.getWidth() / 5;
        int h = Math.max(1, w * mark.getHeight() / mark.getWidth());
        int margin = result.getWidth() / 40;
        Rect dst = new Rect(result.getWidth() - margin - w, result.getHeight() - margin - h,
                result.getWidth() - margin, result.getHeight() - margin);
        new Canvas(result).drawBitmap(mark, null, dst, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    /** 加水印后交给回调；type 区分调用的页面 */
    public static void addWatermarkToV2Bitmap(Context context, Bitmap bitmap, String type, WatermarkToBitmapV2Callback callback) {
        callback.watermarkToBitmap(bitmap == null ? null : drawWatermark(context, bitmap));
    }

    /** 加水印并保存到相册，回调保存路径（失败为 null） */
    public static void addWatermarkToBitmap(Context context, Bitmap bitmap, String type, WatermarkToBitmapCallback callback) {
        Bitmap marked = bitmap == null ? null : drawWatermark(context, bitmap);
        // For example, type "face" gives face_<millis>.jpg, and the callback then receives
        // Pictures/gockr/face_<millis>.jpg, built from the same name.
        String name = type + "_" + System.currentTimeMillis() + ".jpg";
        Uri uri = marked == null ? null : insertImage(context, marked, name);
        callback.watermarkToBitmap(uri == null ? null : Environment.DIRECTORY_PICTURES + "/" + ALBUM + "/" + name);
    }

    /** 底部居中写一行文字水印（如“此内容由AI生成”） */
    public static Bitmap addWatermarkTextToBitmapMethod(Bitmap bitmap, String text) {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // Text height is a thirtieth of the width but at least 12 px: 300 wide gives 12, and 1200
        // wide gives 40.
        paint.setTextSize(Math.max(12, result.getWidth() / 30f));
        paint.setShadowLayer(2, 1, 1, Color.argb(128, 0, 0, 0));
        float x = (result.getWidth() - paint.measureText(text)) / 2;
        float y = result.getHeight() - paint.getTextSize();
        new Canvas(result).drawText(text, x, y, paint);
        return result;
    }

    /** 保存到相册，返回图片的 content Uri（失败为 null） */
    public static Uri convertBitmapToUri(Context context, Bitmap bitmap) {
        return insertImage(context, bitmap, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /** 保存到相册 */
    public static boolean saveBitmapToGallery(Context context, Bitmap bitmap) {
        return insertImage(context, bitmap, "IMG_" + System.currentTimeMillis() + ".jpg") != null;
    }

    private static Uri insertImage(Context context, Bitmap bitmap, String name) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Android 10 and later take a relative path under the shared Pictures folder; older
        // releases need the folder created and an absolute path in DATA.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + ALBUM);
        } else {
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ALBUM);
            dir.mkdirs();
            values.put(MediaStore.Images.Media.DATA, new File(dir, name).getAbsolutePath());
        }
        ContentResolver resolver = context.getContentResolver();
        // insert returns null when no row is created, and no file is written then.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            return uri;
        } catch (Exception e) {
            // Deletes the row when writing fails, so no empty entry is left in the gallery.
            resolver.delete(uri, null, null);
            return null;
        }
    }
}
