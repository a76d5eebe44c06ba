/*
 * publishVideo checks the parameters on the caller's thread, sets the publishing flag and starts
 * one worker thread running upload. upload chains three steps that share one result object. It
 * posts ApplyUploadUGC, then puts the video and the optional cover, signed with the temporary
 * credential from the reply. Last it posts CommitUploadUGC. Any failure fills the result and ends
 * through finish. The volatile fields publishing, cancelled and currentCall are shared between the
 * threads; cancelPublish uses them to abort the request in flight. finish and progress post to the
 * main looper, so the listener is only called on the main thread.
 */
package com.lornenex.liteavsdk_ugc_upload_android.ugcupload.videoupload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lornenex.liteavsdk_ugc_upload_android.ugcupload.videoupload.impl.compute.TXOkHTTPEventListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 短视频发布
 * Uploads a video (and its cover) to Tencent Cloud VOD with the signature the app server issued:
 * the upload is applied for, the files are put into the storage the reply names with its temporary
 * key, and the upload is committed. Progress and the result reach the listener on the main thread.
 */
public class TXUGCPublish {

    /**
     * Base of every VOD action request; post appends the action name, such as ApplyUploadUGC.
     */
    private static final String VOD_SERVER = "https://vod2.qcloud.com/v3/index.php?Action=";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType STREAM = MediaType.parse("application/octet-stream");

    // publishVideo return codes and result codes
    public static final int ERR_UGC_REQUEST_FAILED = 1001;
    public static final int ERR_UGC_PARSE_FAILED = 1002;
    public static final int ERR_UPLOAD_VIDEO_FAILED = 1003;
    public static final int ERR_UPLOAD_COVER_FAILED = 1004;
    public static final int ERR_UGC_FINISH_REQUEST_FAILED = 1005;
    public static final int ERR_UGC_FINISH_RESPONSE_FAILED = 1006;
    public static final int ERR_CLIENT_BUSY = 1007;
    public static final int ERR_FILE_NOT_EXIST = 1008;
    public static final int ERR_UGC_PUBLISHING = 1009;
    public static final int ERR_UGC_INVALID_SIGNATURE = 1012;
    public static final int ERR_UGC_INVALID_VIDEO_PATH = 1013;
    public static final int ERR_UGC_INVALID_VIDEO_FILE = 1014;
    public static final int ERR_UGC_FILE_NAME = 1015;
    public static final int ERR_USER_CANCEL = 1017;

    /**
     * Sent as clientReportId in the apply request; a null key is sent as an empty string.
     */
    private final String customKey;
    /**
     * Carries the listener callbacks from the worker thread to the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client;
    private TXUGCPublishTypeDef.ITXVideoPublishListener listener;
    /**
     * Set in publishVideo and cleared in finish. It is volatile because the worker thread clears
     * it while the caller's thread reads it.
     */
    private volatile boolean publishing;
    /**
     * Checked before each request and again when a failure is mapped, so a cancelled upload
     * reports ERR_USER_CANCEL instead of the step's network code.
     */
    private volatile boolean cancelled;
    /**
     * The request in flight, kept so cancelPublish can abort a blocking execute. It is null
     * between requests.
     */
    private volatile Call currentCall;

    public TXUGCPublish(Context context, String customKey) {
        this.customKey = customKey;
        // Connect timeout 15 s, write 60 s, read 30 s. Each call gets its own
        // TXOkHTTPEventListener.
        this.client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .eventListenerFactory(call -> new TXOkHTTPEventListener())
                .build();
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the upload and returns 0, or returns the code of the parameter that stops it; no
     * result is reported then.
     */
    public int publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        // A second start is refused until finish has cleared the flag.
        if (publishing) {
            return ERR_UGC_PUBLISHING;
        }
        if (param == null) {
            return ERR_CLIENT_BUSY;
        }
        if (TextUtils.isEmpty(param.signature)) {
            return ERR_UGC_INVALID_SIGNATURE;
        }
        if (TextUtils.isEmpty(param.videoPath)) {
            return ERR_UGC_INVALID_VIDEO_PATH;
        }
        final File video = new File(param.videoPath);
        if (!video.isFile()) {
            return ERR_UGC_INVALID_VIDEO_FILE;
        }
        // The cover is optional: an empty path means no cover, but a given path must name an
        // existing file.
        final File cover = TextUtils.isEmpty(param.coverPath) ? null : new File(param.coverPath);
        if (cover != null && !cover.isFile()) {
            return ERR_FILE_NOT_EXIST;
        }
        // The default name is the video's file name without its last extension, so clip.final.mp4
        // gives clip.final. Names over 40 characters, or containing any of \ / : * ? " < > |, are
        // refused.
        final String fileName = TextUtils.isEmpty(param.fileName) ? baseName(video.getName()) : param.fileName;
        if (fileName.length() > 40 || fileName.matches(".*[\\\\/:*?\"<>|].*")) {
            return ERR_UGC_FILE_NAME;
        }
        // cancelled is reset so that a cancel aimed at an earlier upload does not stop this one.
        publishing = true;
        cancelled = false;
        // The whole network sequence runs off the caller's thread. Its outcome arrives only
        // through finish.
        Thread worker = new Thread(() -> upload(param.signature, video, cover, fileName), "TXUGCPublish");
        worker.start();
        return 0;
    }

    /** Stops a running upload; its result arrives with ERR_USER_CANCEL. */
    public void cancelPublish() {
        // The flag makes later steps stop before sending. Cancelling the stored call makes a
        // blocking execute throw, so the current step fails at once.
        cancelled = true;
        Call call = currentCall;
        if (call != null) {
            call.cancel();
        }
    }

    private void upload(String signature, File video, File cover, String fileName) {
        TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
        try {
            JSONObject apply = new JSONObject();
            apply.put("signature", signature);
            apply.put("videoName", fileName);
            // The type is the lower-cased extension, so MP4 becomes mp4. It is an empty string
            // when no dot follows the first character.
            apply.put("videoType", extension(video.getName()));
            apply.put("videoSize", video.length());
            if (cover != null) {
                apply.put("coverName", baseName(cover.getName()));
                apply.put("coverType", extension(cover.getName()));
                apply.put("coverSize", cover.length());
            }
            apply.put("clientReportId", customKey == null ? "" : customKey);
            // On failure post has already filled result, so finish only has to deliver it.
            JSONObject applyData = post("ApplyUploadUGC", apply, result, ERR_UGC_REQUEST_FAILED);
            if (applyData == null) {
                finish(result);
                return;
            }
            // getJSONObject and getString throw JSONException when a key is missing. The catch
            // below reports that as ERR_UGC_PARSE_FAILED.
            JSONObject credential = applyData.getJSONObject("tempCertificate");
            String host = applyData.getString("storageBucket") + "-" + applyData.getString("storageAppId")
                    + ".cos." + applyData.getString("storageRegionV5") + ".myqcloud.com";
            // The sum of both file sizes, so one progress scale runs from 0 to total across the
            // video and then the cover.
            long total = video.length() + (cover == null ? 0 : cover.length());

            String videoPath = applyData.getJSONObject("video").getString("storagePath");
            // Video bytes count from 0 and cover bytes from video.length(). A 90 MB video and a 10
            // MB cover report 0..90 MB and then 90..100 MB out of 100.
            if (!put(host, videoPath, video, credential, 0, total)) {
                // A failed put reports ERR_USER_CANCEL when the cancel flag is set, and the step's
                // own code otherwise.
                result.retCode = cancelled ? ERR_USER_CANCEL : ERR_UPLOAD_VIDEO_FAILED;
                result.descMsg = "upload video failed";
                finish(result);
                return;
            }
            if (cover != null) {
                String coverPath = applyData.getJSONObject("cover").getString("storagePath");
                if (!put(host, coverPath, cover, credential, video.length(), total)) {
                    result.retCode = cancelled ? ERR_USER_CANCEL : ERR_UPLOAD_COVER_FAILED;
                    result.descMsg = "upload cover failed";
                    finish(result);
                    return;
                }
            }

            JSONObject commit = new JSONObject();
            commit.put("signature", signature);
            commit.put("vodSessionKey", applyData.getString("vodSessionKey"));
            // If the commit gets no reply, the code is ERR_UGC_FINISH_REQUEST_FAILED. If the
            // server refuses it, post maps that to ERR_UGC_FINISH_RESPONSE_FAILED.
            JSONObject commitData = post("CommitUploadUGC", commit, result, ERR_UGC_FINISH_REQUEST_FAILED);
            if (commitData == null) {
                finish(result);
                return;
            }
            result.retCode = 0;
            result.descMsg = "publish success";
            // optString gives an empty string when fileId is missing. A missing video or cover
            // object leaves that URL null.
            result.videoId = commitData.optString("fileId");
            JSONObject videoData = commitData.optJSONObject("video");
            result.videoURL = videoData == null ? null : videoData.optString("url");
            JSONObject coverData = commitData.optJSONObject("cover");
            result.coverURL = coverData == null ? null : coverData.optString("url");
        } catch (JSONException e) {
            result.retCode = ERR_UGC_PARSE_FAILED;
            result.descMsg = e.getMessage();
        }
        // Each earlier failure has already returned after its own finish, so only success and
        // parse errors are delivered here.
        finish(result);
    }

    /**
     * Posts body to the VOD action and returns the reply's data, or null after filling result with
     * failCode (no reply) or the server's code (a refused request).
     */
    private JSONObject post(String action, JSONObject body, TXUGCPublishTypeDef.TXPublishResult result, int failCode) {
        Request request = new Request.Builder()
                .url(VOD_SERVER + action)
                .post(RequestBody.create(JSON, body.toString()))
                .build();
        try {
            String text = execute(request);
            if (text == null) {
                // No text means a network error, a non-2xx status, a missing body or a cancel. The
                // cancel flag decides which code is reported.
                result.retCode = cancelled ? ERR_USER_CANCEL : failCode;
                result.descMsg = action + " failed";
                return null;
            }
            JSONObject reply = new JSONObject(text);
            // A reply without a code counts as -1, which is treated as a refusal.
            int code = reply.optInt("code", -1);
            if (code != 0) {
                // Only the commit step swaps its request code for the response code; the apply
                // step reports ERR_UGC_REQUEST_FAILED either way. The server's own code goes to
                // subCode.
                result.retCode = failCode == ERR_UGC_FINISH_REQUEST_FAILED ? ERR_UGC_FINISH_RESPONSE_FAILED : failCode;
                result.subCode = code;
                result.descMsg = reply.optString("message");
                return null;
            }
            return reply.optJSONObject("data");
        } catch (JSONException e) {
            result.retCode = ERR_UGC_PARSE_FAILED;
            result.descMsg = e.getMessage();
            return null;
        }
    }

    private String execute(Request request) {
        // This check catches a cancel that arrived between steps, when currentCall was null and
        // there was nothing to abort.
        if (cancelled) {
            return null;
        }
        Call call = client.newCall(request);
        currentCall = call;
        // try-with-resources closes the response. The body is read to a string inside the block,
        // before the close.
        try (Response response = call.execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            return response.body().string();
        } catch (IOException e) {
            return null;
        } finally {
            // Cleared so that a later cancelPublish does not reach a call that has already ended.
            currentCall = null;
        }
    }

    /** Puts file at path on host with the temporary key; progress counts from offset of total. */
    private boolean put(String host, String path, File file, JSONObject credential, long offset, long total)
            throws JSONException {
        // The signed path and the URL path must be the same string, so a leading slash is added
        // when the reply has none.
        if (!path.startsWith("/")) {
            path = "/" + path;
        }
        long now = System.currentTimeMillis() / 1000;
        // The key time is "start;end" in Unix seconds. The end is the credential's expiredTime, or
        // one hour ahead if that is absent.
        String keyTime = now + ";" + credential.optLong("expiredTime", now + 3600);
        String secretId = credential.getString("secretId");
        String secretKey = credential.getString("secretKey");
        String token = credential.getString("token");
        // The HTTP string lists the method, the path, an empty query and the host header. Its
        // SHA-1 goes into the string to sign. That string is then signed with a key derived by
        // HMAC-SHA1 of the key time under secretKey.
        String httpString = "put\n" + path + "\n\nhost=" + urlEncode(host) + "\n";
        String stringToSign = "sha1\n" + keyTime + "\n" + sha1Hex(httpString) + "\n";
        String signature = hmacSha1Hex(stringToSign, hmacSha1Hex(keyTime, secretKey));
        // The header list names only host, matching the single header in httpString. The temporary
        // token goes in x-cos-security-token.
        String authorization = "q-sign-algorithm=sha1&q-ak=" + secretId + "&q-sign-time=" + keyTime
                + "&q-key-time=" + keyTime + "&q-header-list=host&q-url-param-list=&q-signature=" + signature;
        Request request = new Request.Builder()
                .url("https://" + host + path)
                .header("Authorization", authorization)
                .header("x-cos-security-token", token)
                .put(new ProgressBody(file, offset, total))
                .build();
        // Checked after signing and just before sending, to catch a cancel that arrived while the
        // request was built.
        if (cancelled) {
            return false;
        }
        Call call = client.newCall(request);
        currentCall = call;
        try (Response response = call.execute()) {
            // Only the HTTP status decides success; the reply body is not read.
            return response.isSuccessful();
        } catch (IOException e) {
            return false;
        } finally {
            currentCall = null;
        }
    }

    private void finish(TXUGCPublishTypeDef.TXPublishResult result) {
        // Cleared on the worker thread before the callback is posted, so onPublishComplete may
        // already start another upload.
        publishing = false;
        mainHandler.post(() -> {
            // listener is read when the posted task runs, so a listener changed after the post is
            // the one that gets the result.
            if (listener != null) {
                listener.onPublishComplete(result);
            }
        });
    }

    private void progress(long uploaded, long total) {
        // One post per chunk written. The main looper runs them in the order posted.
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onPublishProgress(uploaded, total);
            }
        });
    }

    /** A file body that reports the bytes written. */
    private final class ProgressBody extends RequestBody {
        private final File file;
        private final long offset;
        private final long total;

        ProgressBody(File file, long offset, long total) {
            this.file = file;
            this.offset = offset;
            this.total = total;
        }

        @Override
        public MediaType contentType() {
            return STREAM;
        }

        @Override
        public long contentLength() {
            // Reports the file size as the content length. It must equal the bytes writeTo
            // produces.
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            try (Source source = Okio.source(file)) {
                long written = 0;
                long read;
                // Each read moves at most 64 KiB into the sink's buffer and flushes it. Progress
                // then reports offset plus the bytes written so far, so with a 90 MB offset the
                // first cover report is just above 90 MB.
                while ((read = source.read(sink.getBuffer(), 64 * 1024)) != -1) {
                    sink.flush();
                    written += read;
                    progress(offset + written, total);
                }
            }
        }
    }

    private static String baseName(String name) {
        // dot > 0 keeps a leading dot as part of the name. .mp4 keeps its whole name and has no
        // extension, while a.b.mp4 gives a.b and mp4.
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    private static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
    }

    private static String urlEncode(String value) {
        try {
            // URLEncoder turns a space into + and keeps letters, digits, '.', '-', '_' and '*'
            // unchanged. UnsupportedEncodingException is an IOException, which is why that catch
            // applies.
            return URLEncoder.encode(value, "UTF-8");
        } catch (IOException e) {
            return value;
        }
    }

    private static String sha1Hex(String text) {
        try {
            return hex(MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // SHA-1 and HmacSHA1 are algorithms every Java platform must provide. Both helpers
            // therefore rethrow unchecked instead of passing a checked exception on.
            throw new IllegalStateException(e);
        }
    }

    private static String hmacSha1Hex(String text, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return hex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // %02x on a Byte prints two lower-case digits. A negative byte is printed as its
            // unsigned value, so -1 becomes ff.
            builder.append(String.format(Locale.ROOT, "%02x", b));
        }
        return builder.toString();
    }
}
