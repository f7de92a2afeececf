/*
 * Wraps OkHttp for the app's network calls: a url-encoded form POST, a GET and a multipart upload
 * that all carry a stored login token, plus a token-free file download to disk. The three token
 * methods read the token from SpUtils, send it as the "x-token" header and forward only status 200
 * to the caller's Callback; other codes become failures. The download streams the body to a file
 * and reports progress, success or failure through DownloadCallback. Every method first gives a
 * Robust hot patch the chance to replace its body. All callbacks run on OkHttp's background
 * threads.
 */
package com.melvanor.agent.doctor.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络访问封装类
 */

public class HttpUtils {
    /**
     * Robust sets this hook when a hot patch for this class is loaded, and each PatchProxy check
     * below consults it.
     */
    public static ChangeQuickRedirect patchRedirect;
    //创建okhttpClient对象
    private static OkHttpClient createClient() {
        // When a patch supplies this method, PatchProxy reports isSupported and the patched result
        // replaces the body below; the same guard opens every method in this file.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 1407, new Class[0], OkHttpClient.class);
        if (proxy.isSupported) {
            return (OkHttpClient) proxy.result;
        }
        // Only downloads use this client, with 10-second connect and read timeouts; the token
        // methods each build a default OkHttpClient on every call.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 设置超时时间
        builder.connectTimeout(10000L, TimeUnit.MILLISECONDS);
        builder.readTimeout(10000L, TimeUnit.MILLISECONDS);
        return builder.build();
    }

    /**
     * Post请求发送异步请求
     */
    public static final void postForm(Context context, String url, Map<String, String> params, final Callback callback) throws IOException {
        if (PatchProxy.proxy(new Object[]{context, url, params, callback}, null, patchRedirect, true, 1409, new Class[]{Context.class, String.class, Map.class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        OkHttpClient client = new OkHttpClient();
        new ArrayList<>();
        //创建表单请求体
        FormBody.Builder body = new FormBody.Builder();
        //Iterator迭代器遍历Map集合
        Iterator<Map.Entry<String, String>> entries = params.entrySet().iterator();
        //遍历集合，将其设置成key-value对应的方式
        while (entries.hasNext()) {
            Map.Entry<String, String> entry = entries.next();
            body.add(entry.getKey(), entry.getValue());
        }
        FormBody formBody = body.build();
        // When no token is stored, the method returns without sending anything and the callback is
        // never called, so the caller gets neither success nor failure.
        String token = (String)SpUtils.getInstance().get("token", "");
        if (TextUtils.isEmpty(token)) {
            return;
        }
        Request build = new Request.Builder()
                .url(url)
                .addHeader("x-token", token)
                .post(formBody)
                .build();
        // enqueue runs the call on OkHttp's dispatcher threads, so both methods below fire off the
        // main thread.
        client.newCall(build).enqueue(new Callback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onFailure(Call call, IOException e) {
                if (PatchProxy.proxy(new Object[]{call, e}, this, patchRedirect, false, 1417, new Class[]{Call.class, IOException.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (PatchProxy.proxy(new Object[]{call, response}, this, patchRedirect, false, 1418, new Class[]{Call.class, Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only status 200 is passed on as a response; any other code, including other 2xx
                // codes, closes the body and reaches the caller as onFailure with an IOException
                // such as "Unexpected code 404".
                if(response.code() == 200){
                    callback.onResponse(call,response);
                } else {
                    response.close();
                    callback.onFailure(call, new IOException("Unexpected code " + response.code()));
                }
            }
        });
    }

    /**
     * Get请求发送异步请求
     */
    public static final void getWithToken(Context context, String url, final Callback callback) throws IOException {
        if (PatchProxy.proxy(new Object[]{context, url, callback}, null, patchRedirect, true, 1410, new Class[]{Context.class, String.class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        OkHttpClient client = new OkHttpClient();
        // Same token rule as postForm: an empty token means no request and no callback.
        String token = (String)SpUtils.getInstance().get("token", "");
        if (TextUtils.isEmpty(token)) {
            return;
        }
        Request build = new Request.Builder()
                .url(url)
                .addHeader("x-token", token)
                .get()
                .build();
        client.newCall(build).enqueue(new Callback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onFailure(Call call, IOException e) {
                if (PatchProxy.proxy(new Object[]{call, e}, this, patchRedirect, false, 1419, new Class[]{Call.class, IOException.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (PatchProxy.proxy(new Object[]{call, response}, this, patchRedirect, false, 1420, new Class[]{Call.class, Response.class}, Void.TYPE).isSupported) {
                    return;
                }
               // Same 200-only rule as postForm, with non-200 responses closed before onFailure.
               if(response.code() == 200){
                   callback.onResponse(call,response);
               } else {
                   response.close();
                   callback.onFailure(call, new IOException("Unexpected code " + response.code()));
               }
            }
        });
    }

    /**
     * Sends the file at filePath and every param as one multipart/form-data POST with the x-token
     * header, and does nothing at all when no token is stored.
     */
    public static final void uploadFile(String url, String filePath, Map<String, String> params, final Callback callback) throws IOException {
        if (PatchProxy.proxy(new Object[]{url, filePath, params, callback}, null, patchRedirect, true, 1411, new Class[]{String.class, String.class, Map.class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        OkHttpClient client = new OkHttpClient();
        String token = (String)SpUtils.getInstance().get("token", "");
        if (TextUtils.isEmpty(token)) {
            return;
        }
        Request.Builder uploadPhotoBody = new Request.Builder()
                .url(url)
                .addHeader("x-token", token);
        File file = new File(filePath);
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The file part is always named "file", keeps the file's own name and is typed image/png
        // whatever it holds; OkHttp reads the file only while writing the request body.
        multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"file\";filename=\"" + file.getName() + "\""),
                RequestBody.create(MediaType.get("image/png"), file));
        FormBody.Builder build = new FormBody.Builder();
        Iterator<Map.Entry<String, String>> entries = params.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<String, String> entry = entries.next();
            build.add(entry.getKey(), entry.getValue());
            // Each param also becomes its own text form-data part, added after the file part.
            multipartBuilder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        uploadPhotoBody.post(multipartBuilder.build());
        Request build2 = uploadPhotoBody.build();
        client.newCall(build2).enqueue(new Callback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onFailure(Call call, IOException e) {
                if (PatchProxy.proxy(new Object[]{call, e}, this, patchRedirect, false, 1421, new Class[]{Call.class, IOException.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (PatchProxy.proxy(new Object[]{call, response}, this, patchRedirect, false, 1422, new Class[]{Call.class, Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Same 200-only rule as the other token methods.
                if(response.code() == 200){
                    callback.onResponse(call,response);
                } else {
                    response.close();
                    callback.onFailure(call, new IOException("Unexpected code " + response.code()));
                }
            }
        });
    }

    /**
     * Fetches url without any token header and writes the body to fileName inside path, reporting
     * through DownloadCallback rather than an OkHttp Callback.
     */
    public static final void downloadFile(final String url, final String path, final String fileName, final DownloadCallback callback) {
        if (PatchProxy.proxy(new Object[]{url, path, fileName, callback}, null, patchRedirect, true, 1412, new Class[]{String.class, String.class, String.class, DownloadCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        OkHttpClient httpClient = createClient();
        Request request = new Request.Builder().url(url).build();
        httpClient.newCall(request).enqueue(new Callback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onFailure(Call call, IOException e) {
                if (PatchProxy.proxy(new Object[]{call, e}, this, patchRedirect, false, 1423, new Class[]{Call.class, IOException.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (PatchProxy.proxy(new Object[]{call, response}, this, patchRedirect, false, 1424, new Class[]{Call.class, Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // The target directory is prepared before the status check, so it exists even when
                // the download then fails.
                String savePath = ensureDirectory(path);
                try {
                    // isSuccessful accepts any 2xx code, which is wider than the 200-only check of
                    // the token methods.
                    if (!response.isSuccessful()) {
                        response.close();
                        callback.onFailure();
                        return;
                    }
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    File file = new File(savePath, fileName);
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    // The body is copied in 2 KB chunks, and onProgress fires once after every
                    // chunk.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Progress is the truncated percent of contentLength received so far: with
                        // total 10000 and sum 2048, 2048 / 10000 * 100 = 20.48, reported as 20.
                        int progress = (int) (sum * 1.0f / total * 100);
                        // 下载中
                        callback.onProgress(progress);
                    }
                    fos.flush();
                    // 下载完成
                    callback.onSuccess();
                } catch (Exception e) {
                    callback.onFailure();
                } finally {
                    // Both streams are closed whatever happened, and errors from close are
                    // ignored.
                    if (is != null)
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                    if (fos != null)
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                }
            }
        });
    }

    /**
     * 判断下载目录是否存在
     */
    private static final String ensureDirectory(String saveDir) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{saveDir}, null, patchRedirect, true, 1413, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // All missing directories along saveDir are created by mkdirs.
        File downloadFile = new File(saveDir);
        if (!downloadFile.exists()) {
            downloadFile.mkdirs();
        }
        if (!downloadFile.mkdirs()) {
            downloadFile.createNewFile();
        }
        String savePath = downloadFile.getAbsolutePath();
        // The path is returned as built from saveDir, so a relative saveDir gives a relative
        // result.
        return downloadFile.getPath();
    }

    /**
     * Callbacks run on OkHttp's background thread. onProgress receives a whole percent, onSuccess
     * comes after the file is flushed, and onFailure covers network errors, non-2xx codes and
     * exceptions while writing.
     */
    public interface DownloadCallback {
        void onSuccess();

        void onProgress(int progress);

        void onFailure();
    }
}
