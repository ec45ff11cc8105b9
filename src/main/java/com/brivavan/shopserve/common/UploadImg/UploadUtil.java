/*
 * Uploads one local file as multipart/form-data on a new thread per call, through a process-wide
 * singleton. The body is built as one text part per param, then the file part, then the closing
 * boundary, and it is streamed with a fixed length. initUpload, onUploadProcess and onUploadDone
 * are all called on that worker thread with the listener captured when uploadFile was called. The
 * duration of the last finished request is kept statically for getRequestTime.
 */
package com.brivavan.shopserve.common.UploadImg;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

/**
 * 说明：上传文件（multipart/form-data），在子线程里执行，结果回调 OnUploadProcessListener
 * onUploadDone: 1 = HTTP 200 with the server's body, 2 = file missing, 3 = failure.
 */
public class UploadUtil {
    private static final String TAG = "UploadUtil";
    private static final String LINE_END = "\r\n";
    private static final String PREFIX = "--";

    private static final int UPLOAD_SUCCESS_CODE = 1;
    private static final int UPLOAD_FILE_NOT_EXISTS_CODE = 2;
    private static final int UPLOAD_SERVER_ERROR_CODE = 3;

    private static UploadUtil uploadUtil;
    /**
     * Whole seconds of the most recently finished request; with overlapping uploads, the last to
     * finish sets it.
     */
    private static int requestTime = 0;
    private OnUploadProcessListener onUploadProcessListener;

    private UploadUtil() {
    }

    public static synchronized UploadUtil getInstance() {
        if (uploadUtil == null) {
            uploadUtil = new UploadUtil();
        }
        return uploadUtil;
    }

    public void setOnUploadProcessListener(OnUploadProcessListener onUploadProcessListener) {
        this.onUploadProcessListener = onUploadProcessListener;
    }

    /*上传文件，fileKey 为表单里文件的字段名*/
    public void uploadFile(final String filePath, final String fileKey, final String requestURL,
                           final Map<String, String> param) {
        // Captured now, so a later setOnUploadProcessListener does not change where this upload
        // reports.
        final OnUploadProcessListener listener = onUploadProcessListener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = filePath == null ? null : new File(filePath);
                // A null path or missing file reports code 2 without opening a connection.
                if (file == null || !file.exists()) {
                    done(listener, UPLOAD_FILE_NOT_EXISTS_CODE, "文件不存在");
                    return;
                }
                toUploadFile(file, fileKey, requestURL, param, listener);
            }
        }).start();
    }

    private void toUploadFile(File file, String fileKey, String requestURL, Map<String, String> param,
                              OnUploadProcessListener listener) {
        long requestStart = System.currentTimeMillis();
        // A fresh random boundary for each request.
        String boundary = UUID.randomUUID().toString();
        HttpURLConnection conn = null;
        int code;
        String message;
        try {
            StringBuilder sb = new StringBuilder();
            if (param != null) {
                for (Map.Entry<String, String> entry : param.entrySet()) {
                    sb.append(PREFIX).append(boundary).append(LINE_END);
                    sb.append("Content-Disposition: form-data; name=\"").append(entry.getKey()).append("\"").append(LINE_END);
                    sb.append(LINE_END);
                    // A null value is sent as an empty field.
                    sb.append(entry.getValue() == null ? "" : entry.getValue()).append(LINE_END);
                }
            }
            sb.append(PREFIX).append(boundary).append(LINE_END);
            sb.append("Content-Disposition: form-data; name=\"").append(fileKey)
                    .append("\"; filename=\"").append(file.getName()).append("\"").append(LINE_END);
            sb.append("Content-Type: application/octet-stream").append(LINE_END);
            sb.append(LINE_END);
            // Head and tail are encoded up front so the exact body length is known before sending.
            byte[] head = sb.toString().getBytes("UTF-8");
            // The leading CRLF ends the file content, then "--boundary--" closes the body; with a
            // 36-character UUID this is 2+2+36+2+2 = 44 bytes.
            byte[] end = (LINE_END + PREFIX + boundary + PREFIX + LINE_END).getBytes("UTF-8");

            conn = (HttpURLConnection) new URL(requestURL).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            // The body length is head + file + 44; for example, a 300-byte head and a 10,000-byte
            // file give 10,344. Writing a different total makes the stream fail, and the request
            // ends with code 3.
            conn.setFixedLengthStreamingMode(head.length + file.length() + end.length);

            if (listener != null) {
                listener.initUpload((int) file.length());
            }
            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
            dos.write(head);
            InputStream is = new FileInputStream(file);
            try {
                byte[] bytes = new byte[8192];
                int len;
                int curLen = 0;
                while ((len = is.read(bytes)) != -1) {
                    curLen += len;
                    dos.write(bytes, 0, len);
                    if (listener != null) {
                        // Reports cumulative file bytes only, not the multipart head.
                        listener.onUploadProcess(curLen);
                    }
                }
            } finally {
                is.close();
            }
            dos.write(end);
            dos.flush();
            dos.close();

            // Reading the response code completes the request after the body is closed.
            int res = conn.getResponseCode();
            if (res == HttpURLConnection.HTTP_OK) {
                code = UPLOAD_SUCCESS_CODE;
                // On 200 the whole body, decoded as UTF-8, becomes the success message.
                message = readAll(conn.getInputStream());
            } else {
                code = UPLOAD_SERVER_ERROR_CODE;
                message = "上传失败：code=" + res;
            }
        } catch (Exception e) {
            // Any exception, including a bad URL or timeout, reports code 3 with the exception
            // message.
            Log.e(TAG, "upload " + requestURL, e);
            code = UPLOAD_SERVER_ERROR_CODE;
            message = "上传失败：error=" + e.getMessage();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        // Timed from before the body is built until the response is handled, including failed
        // attempts, and truncated to whole seconds.
        requestTime = (int) ((System.currentTimeMillis() - requestStart) / 1000);
        done(listener, code, message);
    }

    /**
     * Reads the stream to its end and closes it even if reading fails.
     */
    private static String readAll(InputStream input) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buf = new byte[4096];
            int len;
            while ((len = input.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } finally {
            input.close();
        }
        return out.toString("UTF-8");
    }

    private void done(OnUploadProcessListener listener, int responseCode, String message) {
        if (listener != null) {
            listener.onUploadDone(responseCode, message);
        }
    }

    /*上次上传耗时（秒）*/
    public static int getRequestTime() {
        return requestTime;
    }

    public interface OnUploadProcessListener {
        /*上传完成：responseCode 1 成功，message 为服务器返回内容*/
        void onUploadDone(int responseCode, String message);

        /*已上传的字节数*/
        void onUploadProcess(int uploadSize);

        /*准备上传，文件大小*/
        void initUpload(int fileSize);
    }
}
