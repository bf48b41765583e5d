/*
 * Downloads one file over HTTP into the app's external pictures directory and writes progress into
 * a shared BeanDownload as it goes. The caller's thread blocks until the copy ends. The bean's
 * enable flag is read before each chunk, so another thread can stop the download. Each chunk posts
 * a refresh message to the handler, so a UI can read loadedSize and size.
 */
package com.zendedor.gockr.versionup;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkTool {

    //刷新下载进度
    private static final int REFRESH = 2;

    /**
     * 阻塞下载 bean.url 到 getExternalFilesDir(DIRECTORY_PICTURES)/bean.name，需在子线程调用。
     * 边下载边更新 bean.size / bean.loadedSize 并发送 what=2 的消息；bean.enable 为 false 时停止。
     * 下载完整时 loadedSize == size。
     */
    public static void download2File(Context context, BeanDownload bean, Handler handler) {
        HttpURLConnection connection = null;
        // Reset before connecting so that a retry counts from zero even if the request fails
        // early.
        bean.loadedSize = 0;
        try {
            connection = (HttpURLConnection) new URL(bean.url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Any reply other than 200 ends the call without writing a file, and size is left as
            // it was.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return;
            }
            // This is -1 when the server sends no Content-Length; the check after the loop
            // replaces it.
            bean.size = connection.getContentLengthLong();
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), bean.name);
            // FileOutputStream truncates an existing file of the same name, and try-with-resources
            // closes both streams even when a read fails.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                // enable is checked before each read, so clearing it writes at most one more chunk
                // of up to 8 KB and leaves the partial file on disk.
                while (bean.enable && (len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    bean.loadedSize += len;
                    // One message per chunk: a 1 MB file sends at least 128 messages, because each
                    // read returns 8192 bytes or fewer.
                    handler.sendEmptyMessage(REFRESH);
                }
            }
            //服务器没有给出长度时，读完即为完整
            if (bean.size < 0 && bean.enable) {
                bean.size = bean.loadedSize;
            }
        } catch (IOException e) {
            // Timeouts and connection errors end the same way: the trace is printed and the caller
            // gets no exception, so it can only compare loadedSize with size.
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
