package com.lornenex.sporteducation.receiver;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.beans.PublicInfo;
import com.zy.libs.utils.QuickWorkUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Uploads one video, an optional cover picture and text content. onHandleIntent fills the fields
 * from each intent on the worker thread. Status text is shown as toasts through the
 * main-thread handler.
 */
public class MyIntentService extends IntentService {

    private OkDownLoadData downloader;
    private HashMap<String, Object> videoFiles;
    private HashMap<String, Object> textFields;
    private HashMap<String, Object> picFiles;
    private String bobaoId;
    private String uid;
    private MyHandler handler;

    public MyIntentService() {
        super("MyIntentService");
        downloader = new OkDownLoadData(this.getClass().getName());
        videoFiles = new HashMap<>();
        textFields = new HashMap<>();
        picFiles = new HashMap<>();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created in onCreate, which runs on the main thread, so messages sent from the worker
        // thread or the upload callback are handled on the main looper.
        handler = new MyHandler(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        handler.sendMessage(Message.obtain(handler, 1, "开始后台压缩并上传视频"));

        // Each intent gets new maps, so entries from an earlier upload are not reused. If picPath
        // is blank, no picture entry is stored.
        textFields = new HashMap<>();
        picFiles = new HashMap<>();
        videoFiles = new HashMap<>();
        textFields.put("bobao_arc_content", intent.getStringExtra("videoContent"));
        String picPath = intent.getStringExtra("picPath");
        if (QuickWorkUtils.allNotBlank(picPath))
            picFiles.put("bobao_arc_pic", new File(picPath));
        // videoPath must be present; new File with a null path throws.
        videoFiles.put("video", new File(intent.getStringExtra("videoPath")));
        uid = intent.getStringExtra("uid");
        bobaoId = intent.getStringExtra("bobao_id");

        // bobao_arc_content must already be in textFields.
        String url = OkNetUrl.buildBobaoContentUrl(uid, bobaoId, textFields.get("bobao_arc_content").toString(), "2");

        downloader.pic_word_video(url, textFields, picFiles, videoFiles,
                new OkDownLoadData.ObjectCallBack() {
                    @Override
                    public void onResponse(String string) {
                        // Parse errors and blank replies become a generic status text and are not
                        // thrown out of the callback.
                        try {
                            PublicInfo publicInfo = GsonUtils.fromJsonString(string, PublicInfo.class);
                            if (handler == null || null == publicInfo || !QuickWorkUtils.allNotBlank(publicInfo.message)) {
                                handler.sendMessage(Message.obtain(handler, 1, "上传请求异常"));
                                return;
                            }
                            handler.sendMessage(Message.obtain(handler, 1, publicInfo.message));
                        } catch (Exception e) {
                            if (handler == null) return;
                            handler.sendMessage(Message.obtain(handler, 1, "上传异常"));
                        }
                    }
                });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on the main thread. The superclass call queues the intent for onHandleIntent,
        // which reads the extras on the worker thread.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Static, and holds the context only weakly, so pending messages do not keep the context
     * alive.
     */
    private static final class MyHandler extends Handler {
        private WeakReference<Context> contextRef;

        private MyHandler(Context context) {
            contextRef = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final Context context = contextRef.get();
            if (context == null) return;
            String msgText = (String) msg.obj;
            // Null or blank message text is dropped without a toast.
            if (!QuickWorkUtils.allNotBlank(msgText)) return;
            ToastUtils.showToast(msgText);
        }
    }
}
