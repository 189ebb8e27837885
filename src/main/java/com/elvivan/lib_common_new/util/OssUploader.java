/*
 * Uploads local files to Alibaba Cloud OSS using short-lived STS credentials fetched from the
 * app's backend. One shared instance holds the current token and the OSS client built from it.
 * Each public upload method checks that the file exists, and it refetches the token and rebuilds
 * the client when either is missing or the token is within five minutes of expiry. It then hands
 * off to one of three private workers that name the object, start an async put and turn the result
 * into a URL for the caller's callback. The workers differ only in callback shape: plain, indexed
 * by the caller's position, or carrying the object's version id.
 */
package com.elvivan.lib_common_new.util;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.LogUtils;

import java.util.UUID;

import app.bean.StsAuthBean;
import rxhttp.wrapper.param.RxHttp;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class OssUploader {

    /**
     * Replaced each time a fetched token has all required fields; stays null until the first such
     * token arrives.
     */
    private OSS ossClient;
    /**
     * The last fetched token; the workers read bucket and CDN host from it, and the public methods
     * read its expiration as epoch seconds.
     */
    private StsAuthBean stsToken;

    /**
     * volatile so that the double-checked lock in getInstance never exposes a half-built instance.
     */
    private static volatile OssUploader INSTANCE;

    /**
     * Lazily creates the shared instance; the second null check inside the lock stops two threads
     * from each creating one.
     */
    public static OssUploader getInstance() {
        if (INSTANCE == null) {
            synchronized (OssUploader.class) {
                if (INSTANCE == null) {
                    INSTANCE = new OssUploader();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 获取STS临时凭证
     */
    @SuppressLint("CheckResult")
    private void fetchStsToken(StsTokenCallback callback) {
        // Posts to the backend and delivers the token or the error message on the main thread, so
        // the callbacks that store the token and start uploads run there.
        RxHttp.postJson("/file/getStsToken")
                .<StsAuthBean>toObservableResponse(StsAuthBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(token -> {
                    callback.onTokenReady(token);
                }, throwable -> callback.onError(throwable.getMessage()));
    }

    /**
     * 刷新 STS 凭证
     */
    public void refreshStsToken() {
        // Fire-and-forget: on error the current token and client stay as they were.
        fetchStsToken(new StsTokenCallback() {
            @Override
            public void onTokenReady(StsAuthBean token) {
                stsToken = token;
                // A new client is built only if the fetched token has all required fields.
                createOssClient();
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * 创建OSSClient
     */
    private void createOssClient() {
        // A token missing any of these fields leaves ossClient unchanged, which may still be null
        // or built from an older token.
        if (stsToken == null || stsToken.getAccessKeyId() == null || stsToken.getAccessKeySecret() == null ||
                stsToken.getSecurityToken() == null || stsToken.getEndpoint() == null) {
            return;
        }

        // 构建OSSClient
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                stsToken.getAccessKeyId(), stsToken.getAccessKeySecret(), stsToken.getSecurityToken()
        );

        // 配置OSSClient
        ClientConfiguration config = new ClientConfiguration();
        // 连接超时时间
        config.setConnectionTimeout(15000);
        // 读取超时时间
        config.setSocketTimeout(15000);
        // 最大并发请求数
        config.setMaxConcurrentRequest(10);
        // 最大重试次数
        config.setMaxErrorRetry(2);

        // Replaces any previous client; later uploads use this one.
        ossClient = new OSSClient(Utils.getApp(), stsToken.getEndpoint(), credentialProvider, config);
    }

    /**
     * 上传文件到OSS
     */
    private void uploadToOss(
            String filePrefix,
            String localFilePath,
            boolean retPath,
            @NonNull OssUploadCallback callback
    ) {
        try {
            String fileExtension = FileUtils.getFileExtension(localFilePath);
            // The object key is the prefix, a per-day folder in yyyyMMdd form, the MD5 hex of a
            // random UUID and the file's extension if it has one; e.g. prefix face and photo.jpg
            // give face/<day>/<hash>.jpg, while a file with no extension gets no dot.
            String objectName = filePrefix + "/" + TimeUtils.millis2String(TimeUtils.getNowMills(), "yyyyMMdd") + "/" + EncryptUtils.encryptMD5ToString(UUID.randomUUID().toString()) + (fileExtension.isEmpty() ? "" : "." + fileExtension);

            // Any exception here or while starting the put, such as from a null client or token,
            // is caught below and reported through onFailure.
            PutObjectRequest put = new PutObjectRequest(stsToken.getBucket(), objectName, localFilePath);

            // Progress is forwarded as received; neither these calls nor the completion callbacks
            // are switched to the main thread here.
            put.setProgressCallback((request, currentSize, totalSize) -> {
                callback.onProgress(currentSize, totalSize);
            });

            // The put runs asynchronously, so this method returns before the upload finishes.
            ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // The bucket URL for the key; with retPath and a non-empty CDN host, only its
                    // path is kept and appended to the host, e.g. /face/<day>/<hash>.jpg after the
                    // CDN host.
                    String url = ossClient.presignPublicObjectURL(stsToken.getBucket(), objectName);
                    LogUtils.d(url);

                    // getPath drops any query part, so only the path survives the CDN swap; with
                    // retPath false the full bucket URL is returned.
                    if (retPath && !StringUtils.isEmpty(stsToken.getCdnHost())) {
                        url = stsToken.getCdnHost() + Uri.parse(url).getPath();
                    }

                    LogUtils.d(url);

                    // An empty URL is treated as a failed upload.
                    if (!TextUtils.isEmpty(url)) {
                        callback.onSuccess(url); // 上传成功
                    } else {
                        callback.onFailure("上传失败"); // 上传失败
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // A client error takes precedence over a service error; both report the same
                    // fixed message, and the details go only to the log.
                    if (clientExcepion != null) {
                        callback.onFailure("上传失败"); // 上传失败
                        LogUtils.d(clientExcepion.getMessage());
                    } else if (serviceException != null) {
                        callback.onFailure("上传失败"); // 上传失败
                        LogUtils.d(serviceException.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            // Failures before the put starts get the same fixed message; the exception itself is
            // not logged.
            callback.onFailure("上传失败"); // 上传失败
        }
    }

    /**
     * 上传文件到OSS
     */
    private void uploadToOssIndexed(
            String filePrefix,
            String localFilePath,
            int index,
            boolean retPath,
            @NonNull OssIndexedUploadCallback callback
    ) {
        try {
            String fileExtension = FileUtils.getFileExtension(localFilePath);
            String objectName = filePrefix + "/" + TimeUtils.millis2String(TimeUtils.getNowMills(), "yyyyMMdd") + "/" + EncryptUtils.encryptMD5ToString(UUID.randomUUID().toString()) + (fileExtension.isEmpty() ? "" : "." + fileExtension);

            PutObjectRequest put = new PutObjectRequest(stsToken.getBucket(), objectName, localFilePath);

            put.setProgressCallback((request, currentSize, totalSize) -> {
                callback.onProgress(currentSize, totalSize);
            });

            ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    String url = ossClient.presignPublicObjectURL(stsToken.getBucket(), objectName);
                    LogUtils.d(url);

                    if (retPath && !StringUtils.isEmpty(stsToken.getCdnHost())) {
                        url = stsToken.getCdnHost() + Uri.parse(url).getPath();
                    }

                    LogUtils.d(url);

                    if (!TextUtils.isEmpty(url)) {
                        // The index is echoed back unchanged, so the caller can match results to
                        // its own list when uploading several files.
                        callback.onSuccess2(url, index); // 上传成功
                    } else {
                        callback.onFailure("上传失败", index); // 上传失败
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    if (clientExcepion != null) {
                        callback.onFailure("上传失败", index); // 上传失败
                        LogUtils.d(clientExcepion.getMessage());
                    } else if (serviceException != null) {
                        callback.onFailure("上传失败", index); // 上传失败
                        LogUtils.d(serviceException.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            // Unlike uploadToOss, this path also prints the stack trace.
            e.printStackTrace();
            callback.onFailure("上传失败", index); // 上传失败
        }
    }

    /**
     * 上传文件到OSS，并返回 versionId
     */
    private void uploadToOssVersioned(
            String filePrefix,
            String localFilePath,
            boolean retPath,
            @NonNull OssVersionedUploadCallback callback
    ) {
        try {
            String fileExtension = FileUtils.getFileExtension(localFilePath);
            String objectName = filePrefix + "/" + TimeUtils.millis2String(TimeUtils.getNowMills(), "yyyyMMdd") + "/" + EncryptUtils.encryptMD5ToString(UUID.randomUUID().toString()) + (fileExtension.isEmpty() ? "" : "." + fileExtension);

            PutObjectRequest put = new PutObjectRequest(stsToken.getBucket(), objectName, localFilePath);

            put.setProgressCallback((request, currentSize, totalSize) -> {
                callback.onProgress(currentSize, totalSize);
            });

            ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    String url = ossClient.presignPublicObjectURL(stsToken.getBucket(), objectName);
                    LogUtils.d(url);

                    if (retPath && !StringUtils.isEmpty(stsToken.getCdnHost())) {
                        url = stsToken.getCdnHost() + Uri.parse(url).getPath();
                    }

                    LogUtils.d(url);

                    if (!TextUtils.isEmpty(url)) {
                        // The version id is read from the response headers; if that header is
                        // absent, versionId is null.
                        callback.onSuccess3(url, result.getResponseHeader().get("x-oss-version-id"));
                    } else {
                        callback.onFailure("上传失败"); // 上传失败
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    if (clientExcepion != null) {
                        callback.onFailure("上传失败");
                        LogUtils.d(clientExcepion.getMessage());
                    } else if (serviceException != null) {
                        callback.onFailure("上传失败");
                        LogUtils.d(serviceException.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            callback.onFailure("上传失败");
        }
    }

    /**
     * 上传图片到OSS
     */
    public void uploadFaceImage(
            @NonNull String localFilePath,
            @NonNull OssUploadCallback callback
    ) {
        // A missing file fails at once, before onStart.
        if (!FileUtils.isFileExists(localFilePath)) {
            callback.onFailure("上传失败");
            return;
        }

        // 检查是否需要刷新token
        if (ossClient == null || stsToken == null ||
                stsToken.getExpiration() - System.currentTimeMillis() / 1000 <= 300) {
            // 需要刷新token
            callback.onStart();
            // Expiration is taken as epoch seconds: with expiration 1000 and now 800, the 200 s
            // margin is within 300, so a fresh token is fetched first. Each call that finds the
            // token stale makes its own fetch; concurrent calls do not share one.
            fetchStsToken(new StsTokenCallback() {
                @Override
                public void onTokenReady(StsAuthBean token) {
                    stsToken = token;
                    createOssClient();
                    // The upload runs only after the new client is built, since uploadToOss reads
                    // both fields.
                    uploadToOss("face", localFilePath, true, callback);
                }

                @Override
                public void onError(String error) {
                    // onStart has already fired, so the caller sees a start followed by a failure.
                    callback.onFailure(error);
                }
            });
        } else {
            // 使用已有token上传
            callback.onStart();
            // Uses the face prefix with retPath forced on, so the CDN URL is returned whenever a
            // CDN host is set.
            uploadToOss("face", localFilePath, true, callback);
        }
    }

    /**
     * 上传文件到OSS
     */
    public void uploadFile(
            @NonNull String filePrefix,
            @NonNull String localFilePath,
            boolean retPath,
            @NonNull OssUploadCallback callback
    ) {
        if (!FileUtils.isFileExists(localFilePath)) {
            callback.onFailure("上传失败");
            return;
        }

        // 检查是否需要刷新token
        if (ossClient == null || stsToken == null ||
                stsToken.getExpiration() - System.currentTimeMillis() / 1000 <= 300) {
            // 需要刷新token
            callback.onStart();
            fetchStsToken(new StsTokenCallback() {
                @Override
                public void onTokenReady(StsAuthBean token) {
                    stsToken = token;
                    createOssClient();
                    // Caller-chosen prefix and retPath; otherwise the same flow as
                    // uploadFaceImage.
                    uploadToOss(filePrefix, localFilePath, retPath, callback);
                }

                @Override
                public void onError(String error) {
                    callback.onFailure(error);
                }
            });
        } else {
            // 使用已有token上传
            callback.onStart();
            uploadToOss(filePrefix, localFilePath, retPath, callback);
        }
    }

    /**
     * 上传face文件到OSS
     */
    public void uploadFaceFile(
            @NonNull String localFilePath,
            boolean retPath,
            @NonNull OssUploadCallback callback
    ) {
        if (!FileUtils.isFileExists(localFilePath)) {
            callback.onFailure("上传失败");
            return;
        }

        // 检查是否需要刷新token
        if (ossClient == null || stsToken == null ||
                stsToken.getExpiration() - System.currentTimeMillis() / 1000 <= 300) {
            // 需要刷新token
            callback.onStart();
            fetchStsToken(new StsTokenCallback() {
                @Override
                public void onTokenReady(StsAuthBean token) {
                    stsToken = token;
                    createOssClient();
                    // Same as uploadFaceImage, except that the caller decides retPath.
                    uploadToOss("face", localFilePath, retPath, callback);
                }

                @Override
                public void onError(String error) {
                    callback.onFailure(error);
                }
            });
        } else {
            // 使用已有token上传
            callback.onStart();
            uploadToOss("face", localFilePath, retPath, callback);
        }
    }

    /**
     * 上传文件到OSS
     */
    public void uploadAiPaint(
            @NonNull String localFilePath,
            int index,
            @NonNull OssIndexedUploadCallback callback
    ) {
        // The indexed callback has no onStart, so this flow reports only progress, success or
        // failure, the last two carrying the index.
        if (!FileUtils.isFileExists(localFilePath)) {
            callback.onFailure("上传失败", index);
            return;
        }

        // 检查是否需要刷新token
        if (ossClient == null || stsToken == null ||
                stsToken.getExpiration() - System.currentTimeMillis() / 1000 <= 300) {
            // 需要刷新token
            fetchStsToken(new StsTokenCallback() {
                @Override
                public void onTokenReady(StsAuthBean token) {
                    stsToken = token;
                    createOssClient();
                    // aipaint prefix with retPath always on.
                    uploadToOssIndexed("aipaint", localFilePath, index, true, callback);
                }

                @Override
                public void onError(String error) {
                    callback.onFailure(error, index);
                }
            });
        } else {
            // 使用已有token上传
            uploadToOssIndexed("aipaint", localFilePath, index, true, callback);
        }
    }

    public void uploadAiPaintWithFlag(
            @NonNull String localFilePath,
            int index,
            boolean retPath,
            @NonNull OssIndexedUploadCallback callback
    ) {
        if (!FileUtils.isFileExists(localFilePath)) {
            callback.onFailure("上传失败", index);
            return;
        }

        // 检查是否需要刷新token
        if (ossClient == null || stsToken == null ||
                stsToken.getExpiration() - System.currentTimeMillis() / 1000 <= 300) {
            // 需要刷新token
            fetchStsToken(new StsTokenCallback() {
                @Override
                public void onTokenReady(StsAuthBean token) {
                    stsToken = token;
                    createOssClient();
                    // Same as uploadAiPaint, but the caller chooses retPath.
                    uploadToOssIndexed("aipaint", localFilePath, index, retPath, callback);
                }

                @Override
                public void onError(String error) {
                    callback.onFailure(error, index);
                }
            });
        } else {
            // 使用已有token上传
            uploadToOssIndexed("aipaint", localFilePath, index, retPath, callback);
        }
    }

    /**
     * 上传文件到OSS
     */
    public void uploadIndexed(
            @NonNull String filePrefix,
            @NonNull String localFilePath,
            int index,
            boolean retPath,
            @NonNull OssIndexedUploadCallback callback
    ) {
        // A missing file fails at once with the index, and no token fetch is made.
        if (!FileUtils.isFileExists(localFilePath)) {
            callback.onFailure("上传失败", index);
            return;
        }

        // 检查是否需要刷新token
        if (ossClient == null || stsToken == null ||
                stsToken.getExpiration() - System.currentTimeMillis() / 1000 <= 300) {
            // 需要刷新token
            fetchStsToken(new StsTokenCallback() {
                @Override
                public void onTokenReady(StsAuthBean token) {
                    stsToken = token;
                    createOssClient();
                    // Generalizes the aipaint methods with a caller-chosen prefix.
                    uploadToOssIndexed(filePrefix, localFilePath, index, retPath, callback);
                }

                @Override
                public void onError(String error) {
                    callback.onFailure(error, index);
                }
            });
        } else {
            // 使用已有token上传
            uploadToOssIndexed(filePrefix, localFilePath, index, retPath, callback);
        }
    }

    /**
     * 上传文件到OSS，并返回 versionId
     */
    public void uploadVersioned(
            @NonNull String localFilePath,
            @NonNull String filePrefix,
            @NonNull OssVersionedUploadCallback callback
    ) {
        // Note the parameter order: the file path comes before the prefix, the reverse of
        // uploadFile.
        if (!FileUtils.isFileExists(localFilePath)) {
            callback.onFailure("上传失败");
            return;
        }

        // 检查是否需要刷新token
        if (ossClient == null || stsToken == null ||
                stsToken.getExpiration() - System.currentTimeMillis() / 1000 <= 300) {
            // 需要刷新token
            callback.onStart();
            fetchStsToken(new StsTokenCallback() {
                @Override
                public void onTokenReady(StsAuthBean token) {
                    stsToken = token;
                    createOssClient();
                    // retPath is always true, so a CDN host, when set, replaces the bucket host in
                    // the returned URL.
                    uploadToOssVersioned(filePrefix, localFilePath, true, callback);
                }

                @Override
                public void onError(String error) {
                    callback.onFailure(error);
                }
            });
        } else {
            // 使用已有token上传
            callback.onStart();
            uploadToOssVersioned(filePrefix, localFilePath, true, callback);
        }
    }

    // 回调接口定义
    public interface StsTokenCallback {
        /**
         * Runs on the main thread, as delivered by fetchStsToken.
         */
        void onTokenReady(StsAuthBean token);

        /**
         * Receives the Throwable's message, which may be null.
         */
        void onError(String error);
    }

    /**
     * Callback for plain uploads: onStart fires before any token fetch or upload, then progress,
     * then onSuccess or onFailure; a missing file goes straight to onFailure without onStart.
     */
    public interface OssUploadCallback {
        void onStart();

        void onProgress(long currentSize, long totalSize);

        /**
         * url is the CDN URL or the bucket URL, depending on retPath and the token's CDN host.
         */
        void onSuccess(String url);

        void onFailure(String error);
    }

    /**
     * Versioned variant: versionId may be null when the response lacks the version header.
     */
    public interface OssVersionedUploadCallback {
        void onStart();

        void onProgress(long currentSize, long totalSize);

        void onSuccess3(String url, String versionId);

        void onFailure(String error);
    }

    /**
     * Indexed variant without onStart; success and failure carry the caller's index, but progress
     * does not.
     */
    public interface OssIndexedUploadCallback {
        void onProgress(long currentSize, long totalSize);

        void onSuccess2(String url, int index);

        void onFailure(String error, int index);
    }
}
