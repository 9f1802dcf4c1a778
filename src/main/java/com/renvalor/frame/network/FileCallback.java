/*
 * Saves a response body to a new file in the given directory and hands that File to onResponse.
 * ApiClient calls parseNetworkResponse on its worker thread, so the download and the write both
 * happen off the main thread. onStarted and onError do nothing unless overridden.
 */
package com.renvalor.frame.network;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.Request;
import okhttp3.Response;

import com.renvalor.frame.log.Logger;

/**
 * des:下载文件
 */

public abstract class FileCallback implements ApiClient.ResponseCallback {
    /**
     * Created with mkdirs when absent.
     */
    private String directory;
    /**
     * Appended verbatim to the generated name, so it must carry its own dot, e.g. ".apk".
     */
    private String suffix;

    public FileCallback(String directory, String suffix) {
        this.directory = directory;
        this.suffix = suffix;
    }

    @Override
    public Object parseNetworkResponse(Response response) {
        // Returns the File typed as Object because the raw ResponseCallback type is implemented.
        return saveToFile(response);
    }

    @Override
    public void onStarted(Request request) {

    }

    @Override
    public void onError(ApiException error) {

    }

    /**
     * An I/O error while copying throws ApiException, so the caller gets onError and not the part
     * written so far. ApiException is also thrown when the file object was never created.
     */
    private File saveToFile(Response response) {
        InputStream inputStream = null;
        long total = 0;
        long responseTotal = 0;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        File myFile = null;
        try {
            // The body stream is consumed here; ApiClient closes the body afterwards.
            inputStream = response.body().byteStream();
            responseTotal = response.body().contentLength();
            File dir = new File(directory);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The name uses the device locale and time zone, to the second; a counter is added if taken.
            String name = new SimpleDateFormat("yyyyMMdd_HHmmss",
                    Locale.getDefault()).format(new Date());
            myFile = new File(dir, name + suffix);
            // createNewFile fails atomically when the name is taken, so each attempt claims a
            // fresh name: name+suffix, then name_1+suffix, name_2+suffix and so on.
            for (int i = 1; !myFile.createNewFile(); i++) {
                myFile = new File(dir, name + "_" + i + suffix);
            }
            fos = new FileOutputStream(myFile);
            // Copies in 2048-byte chunks until read returns -1.
            while ((len = inputStream.read(buf)) != -1) {
                total += len;
                fos.write(buf, 0, len);
                ApiClient.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
            fos.flush();
        } catch (IOException e) {
            Logger.debug(e);
            if (myFile != null) {
                throw new ApiException(e);
            }
        } finally {
            // Both streams are closed on every path, and close errors are ignored so they cannot
            // replace the copy's outcome.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
        // Reached only if an IOException came before myFile was assigned.
        if (myFile == null) {
            throw new ApiException(String.format("Unable to create file dir %s",
                    directory));
        }
        return myFile;
    }
}
