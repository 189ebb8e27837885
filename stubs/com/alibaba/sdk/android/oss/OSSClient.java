// Stands in for Aliyun OSS's OSSClient (not served): puts the file with an HTTP PUT to <endpoint>/<bucket>/<key>
// (the backend stand-in keeps it in its data folder) and answers the object's public URL there.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OSSClient implements OSS {
    private final String endpoint;
    private final OkHttpClient http;

    /**
     * context and credentialProvider go unused and only config's two timeouts apply, so, unlike
     * the Aliyun client, nothing is signed and a failed put is not retried.
     */
    public OSSClient(Context context, String endpoint, OSSStsTokenCredentialProvider credentialProvider, ClientConfiguration config) {
        this.endpoint = endpoint.endsWith("/") ? endpoint.substring(0, endpoint.length() - 1) : endpoint;
        this.http = new OkHttpClient.Builder()
                .connectTimeout(config.getConnectionTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(config.getSocketTimeout(), TimeUnit.MILLISECONDS)
                .build();
    }

    @Override
    public void asyncPutObject(PutObjectRequest request, OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        new Thread(() -> {
            File file = new File(request.getUploadFilePath());
            if (!file.isFile()) {
                callback.onFailure(request, new ClientException("file not found: " + file), null);
                return;
            }
            Request put = new Request.Builder()
                    .url(presignPublicObjectURL(request.getBucketName(), request.getObjectKey()))
                    .put(RequestBody.create(file, MediaType.parse("application/octet-stream")))
                    .build();
            try (Response response = http.newCall(put).execute()) {
                if (!response.isSuccessful()) {
                    callback.onFailure(request, null, new ServiceException("HTTP " + response.code()));
                    return;
                }
                // Progress comes once, after success, as the full length, not during the upload as
                // in the Aliyun client.
                if (request.getProgressCallback() != null) {
                    request.getProgressCallback().onProgress(request, file.length(), file.length());
                }
                PutObjectResult result = new PutObjectResult();
                for (String name : response.headers().names()) result.getResponseHeader().put(name.toLowerCase(), response.header(name));
                callback.onSuccess(request, result);
            } catch (Exception e) {
                callback.onFailure(request, new ClientException(String.valueOf(e.getMessage())), null);
            }
        }).start();
    }

    @Override
    public String presignPublicObjectURL(String bucketName, String objectKey) {
        return endpoint + "/" + bucketName + "/" + objectKey;
    }
}
