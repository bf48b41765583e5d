/*
 * Downloads the body of one URL with OkHttp on a background thread and, once the task finishes,
 * parses it into a JSONObject on the UI thread. Callers read the result through getJsonObject,
 * which stays null until onPostExecute has run and is null again whenever the request or the parse
 * fails, so it must only be read after the task completes.
 */
package com.zendedor.gockr.url;

import android.os.AsyncTask;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class FetchJsonTask extends AsyncTask<String, Void, String> {

    private JSONObject jsonObject;

    @Override
    protected String doInBackground(String... strings) {
        OkHttpClient client = new OkHttpClient();
        // Only the first argument is used, and it is read outside the try, so executing the task
        // with no arguments throws instead of returning null.
        String url = strings[0]; // 从参数中获取URL

        try {
            Request request = new Request.Builder()
                    .url(url)
                    .build();

            Response response = client.newCall(request).execute();
            // Any network, status-independent body read or I/O error falls into the catch and
            // yields null, which onPostExecute then turns into a null jsonObject.
            return response.body().string();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // onPostExecute runs on the UI thread. A null result from a failed fetch throws inside the
        // try and clears jsonObject.
        try {
            // 将结果转换为JSONObject
            jsonObject = new JSONObject(result);
        } catch (Exception e) {
            jsonObject = null;
            e.printStackTrace();
        }
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }
}
