/*
 * Static helpers that bring content behind a Uri into the app's internal files directory and
 * shrink images taken from it. Target names come from getFileName, which puts the current
 * millisecond time in front of the Uri's last path segment; copyFile then moves the bytes across
 * through copyStream. The two compressAndSaveToFile methods decode with BitmapFactory, rotate by
 * the angle from ImageUtils.getRotationAngleFromUri, scale so the longer side fits a cap, and
 * write JPEG at quality 100. isPhotoDeleted asks MediaStore whether a file path is still indexed.
 * Nothing is kept between calls.
 */
package com.zendedor.gockr.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.UUID;

public class FileUtils {

    /**
     * 获取文件保存路径
     */
    public static String getFilePathFromURI(Context context, Uri uri) {
        File folder = context.getFilesDir();
        String fileName = getFileName(uri);
        // For a non-null uri, getFileName puts a timestamp first, so the name is not empty here;
        // only a null uri reaches the return null below.
        if (!TextUtils.isEmpty(fileName)) {
            File file = new File(folder + File.separator + fileName);
            // Copy failures are only printed, so the path below is returned even if the copy left
            // no file.
            copyFile(context, uri, file);
            return file.getAbsolutePath();
        }
        return null;
    }


    /**
     * Writes dstFile from the content behind srcUri. Errors are swallowed, and a partial dstFile
     * is deleted.
     */
    public static void copyFile(Context context, Uri srcUri, File dstFile) {

        try {
            // openInputStream may return null; the check below then returns before dstFile is
            // opened, so no file is created and none is deleted.
            InputStream inputStream = context.getContentResolver().openInputStream(srcUri);
            if (inputStream == null) return;
            OutputStream outputStream;
            try {
                outputStream = new FileOutputStream(dstFile);
            } catch (IOException e) {
                // The input is closed here because the outer catch only deletes dstFile and does
                // not close streams; the rethrow still sends control to that catch.
                inputStream.close();
                throw e;
            }
            // copyStream closes both streams itself, even when it fails, so the two closes after
            // it act on streams that are already closed.
            FileUtils.copyStream(inputStream, outputStream);
            inputStream.close();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            dstFile.delete();
        }
    }

    /**
     * 输入流写到输出流
     */
    public static int copyStream(InputStream input, OutputStream output) throws Exception, IOException {
        // One 2 KB size is used for the chunk array and for both buffered wrappers.
        final int IO_BUFFER_SIZE = 2 * 1024;
        byte[] buffer = new byte[IO_BUFFER_SIZE];
        BufferedInputStream in = new BufferedInputStream(input, IO_BUFFER_SIZE);
        BufferedOutputStream out = new BufferedOutputStream(output, IO_BUFFER_SIZE);
        int count = 0, n = 0;
        try {
            // read returns -1 only at end of stream, and each chunk is written before it is
            // counted, so count is the total copied; 5000 bytes arriving as 2048, 2048 and 904
            // return 5000.
            while ((n = in.read(buffer, 0, IO_BUFFER_SIZE)) != -1) {
                out.write(buffer, 0, n);
                count += n;
            }
            out.flush();
        } finally {
            // Both wrappers are closed even when the copy throws, which also closes the caller's
            // input and output. Close errors are ignored so they cannot replace an earlier
            // exception.
            try {
                out.close();
            } catch (IOException e) {
            }
            try {
                in.close();
            } catch (IOException e) {
            }
        }
        return count;
    }


    /**
     * 获取文件的名称
     *
     * @param uri 文件的链接
     */
    public static String getFileName(Uri uri) {
        // A null uri gives null. Any other uri gives a result that starts with currentTimeMillis;
        // the path /images/cat.jpg at time 1000 gives 1000cat.jpg.
        if (uri == null) return null;
        String fileName = null;
        String path = uri.getPath();
        // Only the text after the last '/' is kept; a path with no '/' leaves fileName null.
        int cut = path.lastIndexOf('/');
        if (cut != -1) {
            fileName = path.substring(cut + 1);
        }

        // 添加时间戳，避免重复
        return System.currentTimeMillis() + fileName;
    }

    /**
     * 所选择的图片是否已被删除
     */
    public static boolean isPhotoDeleted(Context context, String filePath) {
        // Looks for rows in the external images table whose DATA column equals filePath exactly;
        // any matching row means the photo is still present.
        Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] mediaColumns = {MediaStore.Images.Media.DATA};
        String selection = MediaStore.Images.Media.DATA + " = ?";
        String[] selectionArgs = {filePath};

        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(contentUri, mediaColumns, selection, selectionArgs, null);

        boolean isDeleted = true; // 默认为 true，假设图片已被删除

        // A null cursor counts like zero rows, so it also reports the photo as deleted.
        if (cursor != null) {
            int count = cursor.getCount();
            cursor.close();
            if (count > 0) {
                // 图片存在
                isDeleted = false;
            }
        }

        return isDeleted;
    }


    /**
     * Returns null if an IOException occurs or the content cannot be decoded. With reduceSize, the longer side is capped at 1280,
     * e.g. 4000x3000 becomes 1280x960.
     */
    public static Bitmap decodeUriAndCompress(Context context, Uri uri, boolean isSRGB, boolean reduceSize) {
        Bitmap bitmap = null;
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            Bitmap decodedBitmap;
            if (isSRGB) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;

                // inPreferredColorSpace is set only above API level O; on O and below the isSRGB
                // path decodes with default options.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                    options.inPreferredColorSpace = ColorSpace.get(ColorSpace.Named.SRGB);
                }

                decodedBitmap = BitmapFactory.decodeStream(inputStream, null, options);
                inputStream.close();
            } else {
                decodedBitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
            }
            if (decodedBitmap == null) return null;
            int bitmapWidth = decodedBitmap.getWidth();
            int bitmapHeight = decodedBitmap.getHeight();


            // 压缩图片尺寸
            if (reduceSize) {
                int maxSize = 1280;
                // The longer side is checked against maxSize, and a square image takes the width
                // branch. Multiplying before dividing keeps integer precision: 1000x3000 gives
                // width 1280*1000/3000 = 426 (truncated) and height 1280.
                if (bitmapHeight > bitmapWidth) {
                    if (bitmapHeight > maxSize) {
                        bitmapWidth = maxSize * bitmapWidth / bitmapHeight;
                        bitmapHeight = maxSize;

                    }
                } else {
                    if (bitmapWidth > maxSize) {
                        bitmapHeight = maxSize * bitmapHeight / bitmapWidth;
                        bitmapWidth = maxSize;
                    }
                }

                bitmap = Bitmap.createScaledBitmap(decodedBitmap, bitmapWidth, bitmapHeight, true);
            } else {
                bitmap = Bitmap.createScaledBitmap(decodedBitmap, bitmapWidth, bitmapHeight, true);
            }
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // Encoding at JPEG quality 100 and decoding those bytes back makes the returned bitmap
            // a new object built from JPEG-encoded pixels. JPEG carries no alpha, so any
            // transparency is gone.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            bitmap = BitmapFactory.decodeByteArray(outputStream.toByteArray(), 0, outputStream.size());
            outputStream.close();
            decodedBitmap.recycle();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * 根据 Uri 获取对应图片的高宽，并进行压缩后存进文件
     */
    public static File compressAndSaveToFile(Context context, Uri uri) throws Exception {
        File folder = context.getFilesDir();
        String fileName = FileUtils.getFileName(uri);
        // getFileName gives a non-empty name for every non-null uri, so this .png fallback is
        // reached only when uri is null.
        if (TextUtils.isEmpty(fileName)) {
            Date date = new Date();
            fileName = date.getTime() + ".png";
        }
        String fileFullName = folder + File.separator + fileName;
        // 从 Uri 获取图片文件
        InputStream inputStream = context.getContentResolver().openInputStream(uri);

        // Returning here, or on content that does not decode, leaves no file behind. Past this
        // point, write errors propagate to the caller.
        if (inputStream == null) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        // The whole image is decoded at full resolution before any scaling, because
        // inJustDecodeBounds is false.
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
        if (bitmap == null) {
            inputStream.close();
            return null;
        }

        // 获取图片方向，按照原方向压缩图片
        int rotationAngle = ImageUtils.getRotationAngleFromUri(context.getContentResolver(), uri);
        if (rotationAngle != 0) {
            Matrix rotate = new Matrix();
            rotate.postRotate(rotationAngle);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotate, true);
        }
        inputStream.close();
        int exportSize = 960;
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        // When both sides are equal the width branch runs, so 2000x2000 becomes 960x960.
        if (bitmapHeight > bitmapWidth) {
            if (bitmapHeight > exportSize) {
                bitmapWidth = exportSize * bitmapWidth / bitmapHeight;
                bitmapHeight = exportSize;

            }
        } else {
            if (bitmapWidth > exportSize) {
                bitmapHeight = exportSize * bitmapHeight / bitmapWidth;
                bitmapWidth = exportSize;
            }
        }

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmapWidth, bitmapHeight, true);

        //  创建压缩后的图片文件

        File compressedFile = new File(fileFullName);
        OutputStream outputStream = new FileOutputStream(compressedFile);

        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        //  结束写入，关闭输出流
        outputStream.flush();
        outputStream.close();
        bitmap.recycle();
        scaledBitmap.recycle();

        //  返回 File 对象

        return compressedFile;
    }


    public static File compressAndSaveToFileByBitmap(Context context, Uri uri) throws Exception {

        File folder = context.getFilesDir();
        String fileName = FileUtils.getFileName(uri);
        if (TextUtils.isEmpty(fileName)) {
            Date date = new Date();
            fileName = date.getTime() + ".png";
        }
        String fileFullName = folder + File.separator + fileName;
        // 从 Uri 获取图片文件
        Bitmap bitmap = FileUtils.decodeUriAndCompress(context, uri, false, true);
        if (bitmap == null) return null;


        // 获取图片方向，按照原方向压缩图片
        int rotationAngle = ImageUtils.getRotationAngleFromUri(context.getContentResolver(), uri);
        if (rotationAngle != 0) {
            Matrix rotate = new Matrix();
            rotate.postRotate(rotationAngle);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotate, true);
        }
        int exportSize = 1280;
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        if (bitmapHeight > bitmapWidth) {
            if (bitmapHeight > exportSize) {
                bitmapWidth = exportSize * bitmapWidth / bitmapHeight;
                bitmapHeight = exportSize;

            }
        } else {
            if (bitmapWidth > exportSize) {
                bitmapHeight = exportSize * bitmapHeight / bitmapWidth;
                bitmapWidth = exportSize;
            }
        }

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmapWidth, bitmapHeight, true);

        //  创建压缩后的图片文件

        File compressedFile = new File(fileFullName);
        OutputStream outputStream = new FileOutputStream(compressedFile);

        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

        //  结束写入，关闭输出流
        outputStream.flush();
        outputStream.close();
        bitmap.recycle();
        scaledBitmap.recycle();

        return compressedFile;
    }


    /**
     * 根据缩放比例计算压缩比例
     */
    private static float calculateRatio(int maxWidth, int maxHeight, int width, int height) {
        float ratio = 1.0f;

        // Returns 1.0 when the image already fits. Otherwise it returns the smaller of the two
        // ratios so both sides fit: 4000x3000 into 1280x1280 gives min(0.32, 0.4267) = 0.32.
        if (height > maxHeight || width > maxWidth) {
            float widthRatio = (float) maxWidth / width;
            float heightRatio = (float) maxHeight / height;
            ratio = Math.min(widthRatio, heightRatio);
        }

        return ratio;
    }

    /**
     * 计算采样率（宽高都符合）
     *
     * @param reqWidth  期望宽度
     * @param reqHeight 期望高度
     */
    private static int calculateInSampleSize(BitmapFactory.Options options,
                                             float ratio, int reqWidth, int reqHeight) {
        // 原始图片的宽、高度
        final int width = options.outWidth;
        final int height = options.outHeight;

        // 初始化采样率
        int inSampleSize = 1;

        // && binds tighter than ||, so sampling starts for a landscape image wider than reqWidth
        // or for any image taller than reqHeight.
        if (width > height && width > reqWidth || height > reqHeight) {

            final int halfWidth = width / 2;
            final int halfHeight = height / 2;
            // Doubles while both halved sides still exceed the request, and stops at 8. 4000x3000
            // asked for 1000x750 gives halves of 2000 and 1500; after 2, 2000/2 = 1000 is not
            // above 1000, so the result is 2.
            while ((halfWidth / inSampleSize) > reqWidth && (halfHeight / inSampleSize) > reqHeight && inSampleSize < 8) {
                inSampleSize *= 2;  // 每次循环采样率翻倍
            }
        }
        return inSampleSize;
    }

    /**
     * 保存文件，并返回 File 对象
     *
     * @param bm      Bitmap 对象
     * @return File 对象
     * @throws IOException
     */
    public static File saveFile(Context context, Bitmap bm) throws IOException {
        File folder = context.getFilesDir();
        // A random UUID name keeps each call from overwriting an earlier file in getFilesDir.
        String fileName = UUID.randomUUID() + ".png";
        String fileFullName = folder + File.separator + fileName;

        File myCaptureFile = new File(fileFullName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        bos.flush();
        bos.close();
        return myCaptureFile;
    }

}
