/*
 * Stand-in for Aliyun's VOD upload client (com.aliyun.video.android:upload), which no reachable
 * registry serves: a small working replacement that sends each added file over HTTP to the upload
 * address named in the upload auth the app got from its server (getVideoAuth), then reports to the
 * app's VODUploadCallback on a worker thread, as the real client does.
 *
 * What it expects and sends (the server stand-in answers to this):
 * - uploadAddress: Base64 (standard alphabet) of a JSON object whose "Endpoint" is the absolute
 *   http(s) URL to post the file to, e.g. {"Endpoint":"http://127.0.0.1:8080/vod/upload"}. Other
 *   keys (the real service also puts Bucket and FileName there) are ignored.
 * - uploadAuth: passed on unchanged as the form field "UploadAuth"; what it holds is up to the
 *   server that issued it (the real service: Base64 JSON with temporary keys), which checks it.
 * - The request: POST to the Endpoint, multipart/form-data with the text part "UploadAuth" and then
 *   the part "file" (file name = the file's last path segment, application/octet-stream).
 * - The reply: any 2xx status is success; if the body is a JSON object with "ImageUrl", that goes
 *   into the VodUploadResult. Any other status is a failure with code = the status number and
 *   message = the reply body (or the status message when the body is empty).
 *
 * Per file, on one worker thread per start() (files one after another): onUploadStarted (the app
 * calls setUploadAuthAndAddress from there), onUploadProgress after every setPartSize bytes
 * (1 MiB unless set) and at the end, then one onUploadSucceed(info, result) or onUploadFailed.
 * start() sends the files added since they were last sent; when none are waiting it sends the
 * failed ones again (some screens retry by calling start() again, others add the file anew first).
 * setRegion and setRecordUploadProgressEnabled only keep their value: the address names the
 * endpoint, and a file is always sent whole.
 */
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.util.Base64;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.alibaba.sdk.android.vod.upload.model.VodUploadResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class VODUploadClientImpl implements VODUploadClient {

    private static final int WAITING = 0;
    private static final int UPLOADING = 1;
    private static final int SUCCEEDED = 2;
    private static final int FAILED = 3;

    private final Context context;
    private final List<Entry> files = new ArrayList<>();
    private VODUploadCallback callback;
    private String region;
    private boolean recordUploadProgress;
    private long partSize = 1024 * 1024L;
    private boolean running;

    private static class Entry {
        final UploadFileInfo info;
        int state = WAITING;
        String uploadAuth;
        String uploadAddress;

        Entry(UploadFileInfo info) {
            this.info = info;
        }
    }

    public VODUploadClientImpl(Context context) {
        this.context = context;
    }

    @Override
    public void setRegion(String region) {
        this.region = region;
    }

    @Override
    public void setRecordUploadProgressEnabled(boolean enabled) {
        this.recordUploadProgress = enabled;
    }

    @Override
    public void setPartSize(long partSize) {
        if (partSize > 0) {
            this.partSize = partSize;
        }
    }

    @Override
    public synchronized void addFile(String filePath, VodInfo vodInfo) {
        files.add(new Entry(new UploadFileInfo(filePath)));
    }

    /** Drops every added file; one being sent goes on to its end. */
    @Override
    public synchronized void clearFiles() {
        files.clear();
    }

    @Override
    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public synchronized void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
        for (Entry entry : files) {
            if (entry.info == info) {
                entry.uploadAuth = uploadAuth;
                entry.uploadAddress = uploadAddress;
            }
        }
    }

    @Override
    public synchronized void start() {
        if (running) {
            return;
        }
        boolean waiting = false;
        for (Entry entry : files) {
            waiting |= entry.state == WAITING;
        }
        if (!waiting) {
            for (Entry entry : files) {
                if (entry.state == FAILED) {
                    entry.state = WAITING;
                    waiting = true;
                }
            }
        }
        if (!waiting) {
            return;
        }
        running = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Entry entry = null;
                try {
                    while ((entry = next()) != null) {
                        upload(entry);
                    }
                } finally {
                    // A callback that throws ends this worker; its file counts as failed.
                    synchronized (VODUploadClientImpl.this) {
                        if (entry != null && entry.state == UPLOADING) {
                            entry.state = FAILED;
                        }
                        running = false;
                    }
                }
            }
        }, "VODUpload").start();
    }

    /** The next waiting file, marked as uploading; null (and the worker ends) when none is left. */
    private synchronized Entry next() {
        for (Entry entry : files) {
            if (entry.state == WAITING) {
                entry.state = UPLOADING;
                return entry;
            }
        }
        running = false;
        return null;
    }

    private void finish(Entry entry, int state) {
        synchronized (this) {
            entry.state = state;
        }
    }

    private void upload(Entry entry) {
        UploadFileInfo info = entry.info;
        callback.onUploadStarted(info);
        String auth;
        String address;
        synchronized (this) {
            auth = entry.uploadAuth;
            address = entry.uploadAddress;
        }
        File file = info.getFilePath() == null ? null : new File(info.getFilePath());
        if (file == null || !file.isFile()) {
            finish(entry, FAILED);
            callback.onUploadFailed(info, "FileNotExist", "no file at " + info.getFilePath());
            return;
        }
        String endpoint = endpointOf(address);
        if (auth == null || endpoint == null) {
            finish(entry, FAILED);
            callback.onUploadFailed(info, "InvalidUploadAuth", "no upload auth or address for " + file.getName());
            return;
        }
        HttpURLConnection connection = null;
        try {
            String boundary = "----VODUpload" + UUID.randomUUID().toString().replace("-", "");
            byte[] head = ("--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"UploadAuth\"\r\n\r\n"
                    + auth + "\r\n"
                    + "--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName().replace("\"", "") + "\"\r\n"
                    + "Content-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8);
            byte[] tail = ("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8);
            long total = file.length();

            connection = (HttpURLConnection) new URL(endpoint).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(60000);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            connection.setFixedLengthStreamingMode(head.length + total + tail.length);

            OutputStream out = connection.getOutputStream();
            out.write(head);
            long sent = 0;
            long reported = 0;
            byte[] buffer = new byte[64 * 1024];
            InputStream in = new FileInputStream(file);
            try {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    sent += n;
                    if (sent - reported >= partSize) {
                        reported = sent;
                        callback.onUploadProgress(info, sent, total);
                    }
                }
            } finally {
                in.close();
            }
            out.write(tail);
            out.close();
            if (reported != sent || total == 0) {
                callback.onUploadProgress(info, sent, total);
            }

            int status = connection.getResponseCode();
            InputStream replyStream = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String reply = read(replyStream);
            if (status >= 200 && status < 300) {
                finish(entry, SUCCEEDED);
                callback.onUploadSucceed(info, new VodUploadResult(imageUrlOf(reply)));
            } else {
                finish(entry, FAILED);
                callback.onUploadFailed(info, String.valueOf(status),
                        reply.isEmpty() ? connection.getResponseMessage() : reply);
            }
        } catch (IOException e) {
            finish(entry, FAILED);
            callback.onUploadFailed(info, "UploadFailed", String.valueOf(e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** The "Endpoint" of the Base64 JSON upload address, or null when it has none. */
    private static String endpointOf(String uploadAddress) {
        if (uploadAddress == null) {
            return null;
        }
        try {
            String json = new String(Base64.decode(uploadAddress, Base64.DEFAULT), StandardCharsets.UTF_8);
            JSONObject address = new JSONObject(json);
            String endpoint = address.optString("Endpoint", "");
            return endpoint.isEmpty() ? null : endpoint;
        } catch (IllegalArgumentException | JSONException e) {
            return null;
        }
    }

    private static String imageUrlOf(String reply) {
        try {
            JSONObject result = new JSONObject(reply);
            return result.isNull("ImageUrl") ? null : result.getString("ImageUrl");
        } catch (JSONException e) {
            return null;
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
