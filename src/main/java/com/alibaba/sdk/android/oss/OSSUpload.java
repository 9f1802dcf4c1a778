/*
 * Uploads a local file to an OSS bucket and reports the stored object key and a URL through a
 * callback. A caller gets an instance from me(), sets the bucket and callback, and calls
 * initOSSClient before upload, because upload uses the client that initOSSClient builds. upload
 * checks the path, builds a put request with a random key and MD5 metadata, and then puts the file
 * asynchronously. On success it returns a 30-minute signed URL for the private bucket and a public
 * URL for any other bucket. The request code is a shared field that each upload call overwrites.
 */
package com.alibaba.sdk.android.oss;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.renvalor.frame.core.BaseApplication;
import com.renvalor.frame.core.NoProguard;
import com.renvalor.frame.core2.AppConfig;
import com.renvalor.frame.log.Logger;
import com.renvalor.frame.network.ApiClient;
import com.renvalor.frame.network.ApiRequest;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import okhttp3.Response;

/**
 * OSS 文件上传
 */

public class OSSUpload {

    /**
     * Every generated object key starts with this prefix.
     */
    private static final String DEFAULT_PREFIX = "demo_";

    /**
     * onSuccess compares mBucket with this value to choose a time-limited signed URL instead of a
     * public one.
     */
    public static final String BUCKET_PRIVATE = "demostorage-private";
    public static final String BUCKET_PUBLIC = "demostorage-pub";

    private OSSUploadCallback mCallback;

    private OSS mOSSClient;

    private String mBucket;

    /**
     * Stays -99 until upload is first called. The callbacks read this field when they run, so a
     * second upload that starts before the first completes changes the code the first one reports.
     */
    private int mRequestCode = -99;

    /**
     * Each call returns a new instance, so every instance needs its own bucket, callback and
     * client setup.
     */
    public static OSSUpload me() {
        return new OSSUpload();
    }

    //上传 bucket
    public void setBucket(String bucket) {
        // Must be non-null by the time an upload succeeds, because onSuccess calls equals on it.
        mBucket = bucket;
    }

    //上传回调
    public void setCallback(OSSUploadCallback callback) {
        mCallback = callback;
    }

    //初始化OSS客户端
    public void initOSSClient() {
        // Each request is signed by the server at /file/signature through a blocking call. An
        // empty string comes back on a failed or malformed response or when the response code is not 1000.
        OSSCustomSignerCredentialProvider credentialProvider = new OSSCustomSignerCredentialProvider() {
            @Override
            public String signContent(String content) {
                ApiRequest request = new ApiRequest();
                request.addStringParam("content", content);
                request.setPath("/file/signature");
                Response response = null;
                try {
                    response = ApiClient.getInstance().execute(request);
                    String data = response.body().string();
                    Logger.e(OSSUpload.class.getSimpleName(), "oss sign data = " + data);
                    SignatureModel signatureModel = new Gson().fromJson(data, SignatureModel.class);
                    // A non-numeric or missing code throws NumberFormatException, and a null body
                    // parse leads to a NullPointerException. The RuntimeException branch catches
                    // both, so the method returns "".
                    if (Integer.parseInt(signatureModel.code) != 1000) {
                        return "";
                    }
                    return signatureModel.data.signature;
                } catch (IOException | RuntimeException e) {
                    Logger.e(OSSUpload.class.getSimpleName(), "oss sign fail. 解析错误 ", e);
                } finally {
                    // Closes the body on every path, including the early returns inside try.
                    if (response != null && response.body() != null)
                        response.body().close();
                }
                return "";
            }
        };

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15s
        conf.setSocketTimeout(15 * 1000); // socket超时15s
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次

        // Built with the application-wide context, so the client does not hold onto a short-lived
        // one. Uploads go to our own server (the api host), which also signs them.
        // For an IP-address endpoint (a local server) the SDK sends "//<key>" with the Host header
        // from ipWithHeader; through the server as proxy the request line carries the whole URL.
        android.net.Uri api = android.net.Uri.parse(AppConfig.getInstance().getBaseUrl());
        if (api.getHost() != null && api.getHost().matches("[0-9.]+")) {
            conf.setIpWithHeader(api.getEncodedAuthority());
            conf.setProxyHost(api.getHost());
            conf.setProxyPort(api.getPort());
        }
        mOSSClient = new OSSClient(BaseApplication.getInstance(), AppConfig.getInstance().getBaseUrl(), credentialProvider, conf);
    }

    //开始上传
    public void upload(String path, int requestCode) {
        mRequestCode = requestCode;
        // A null or empty path fails at once with the current request code, without touching the
        // client.
        if (TextUtils.isEmpty(path)) {
            if (mCallback != null) {
                mCallback.onFailure("上传文件不存在，请重试。", mRequestCode);
            }
            return;
        }

        File file = new File(path);
        if (!file.exists()) {
            if (mCallback != null) {
                mCallback.onFailure("上传文件不存在，请重试", mRequestCode);
            }
            return;
        }

        // generateFilename takes the extension from the file name's last '.', if it has one.
        final String objectKey = generateFilename(path);
        PutObjectRequest put = new PutObjectRequest(mBucket, objectKey, path);
        // 设置文件元信息
        try {
            ObjectMetadata metadata = new ObjectMetadata();
            metadata.setContentType("application/octet-stream"); // 设置content-type
            // If the MD5 read throws, setMetadata is never reached, and the put goes ahead with no
            // content type or MD5 set.
            metadata.setContentMD5(BinaryUtil.calculateBase64Md5(path)); // 校验MD5
            put.setMetadata(metadata);
        } catch (Exception e) {
            Logger.e(OSSUpload.class.getSimpleName(), "OSS upload ObjectMetadata:", e);
        }

        // The completion callbacks capture objectKey, so the key reported on success is the one
        // generated for this call.
        mOSSClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // 生成 URL
                String url;
                if (mBucket.equals(BUCKET_PRIVATE)) {
                    //获取在给定时间（30分钟）内用户可以访问到指定文件的URL。
                    try {
                        // 30 * 60 = 1800 seconds, so the link expires half an hour after it is
                        // signed.
                        url = mOSSClient.presignConstrainedObjectURL(mBucket, objectKey, 30 * 60);
                    } catch (ClientException e) {
                        Logger.e(OSSUpload.class.getSimpleName(), "presignConstrainedObjectURL", e);
                        // The object is already stored at this point, but the caller still gets a
                        // failure carrying the exception message.
                        if (mCallback != null) {
                            mCallback.onFailure(e.getMessage(),mRequestCode);
                        }
                        return;
                    }
                } else {
                    url = mOSSClient.presignPublicObjectURL(mBucket, objectKey);
                }

                if (mCallback != null) {
                    mCallback.onSuccess(objectKey, url, mRequestCode);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // If both exceptions are present, the service message wins because it is assigned
                // last. If neither is present, an empty message is sent.
                String message = "";
                if (clientException != null) {
                    message = "请检测网络";
                    Logger.e(OSSUpload.class.getSimpleName(), "OSS onFailure:", clientException);
                }
                if (serviceException != null) {
                    Logger.e(OSSUpload.class.getSimpleName(), "OSS onFailure:", serviceException);
                    message = "上传失败,请重试";
                }
                if (mCallback != null) {
                    mCallback.onFailure(message, mRequestCode);
                }
            }
        });
    }

    /**
     * requestCode carries back the value passed to upload, so a caller sharing one callback can
     * tell uploads apart.
     */
    public interface OSSUploadCallback {
        void onSuccess(String objectKey, String url, int requestCode);

        void onFailure(String clientExcepion, int requestCode);
    }

    //随机生成文件上传文件名
    private String generateFilename(String fileName) {
        // For example, "/sdcard/a.jpg" becomes "demo_" + UUID + ".jpg"; a name without a dot gets
        // no extension.
        String name = new File(fileName).getName();
        // getName drops the directories first, so "/data/v1.2/file" yields "", while
        // "archive.tar.gz" yields ".gz", with the dot kept.
        String fileType = name.lastIndexOf(".") < 0 ? "" : name.substring(name.lastIndexOf("."), name.length());
        return DEFAULT_PREFIX + UUID.randomUUID() + fileType;
    }

    /**
     * Gson target for the signing response, shaped as {code, msg, data:{signature}}. code is kept
     * as a string and parsed to an int when the response is checked.
     */
    public static class SignatureModel implements NoProguard {
        public String code;
        public String msg;
        public SignatureData data;
    }

    public static class SignatureData implements NoProguard {
        public String signature;
    }
}
