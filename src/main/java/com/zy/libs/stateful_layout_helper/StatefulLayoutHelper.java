/*
 * Coordinates loading for a screen holding several StatefulLayout views, each picked by an integer
 * tag. loadData runs on the UI thread after setRootView and setLoading(true). It re-reads layout
 * ids and tag mappings from the listener, shows a loading state, then either enqueues the
 * listener's OkHttp request with a CallbackImpl or, when there is no request, starts a
 * SynThreadImpl. Both report back through the HandlerImpl built in the constructor. The layouts
 * map doubles as the lock for loading and the show methods.
 */
package com.zy.libs.stateful_layout_helper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;

import androidx.annotation.UiThread;

import com.gturedi.views.StatefulLayout;
import com.lornenex.baselib.utils.SPUtils;
import com.zy.libs.impls.ImplGetDataFromNet;
import com.zy.libs.utils.NetUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Request;

/*
* 开始 helper.loadData()
*/

public class StatefulLayoutHelper implements StatefulLayoutHelperInterface {


    private HashMap<Integer, StatefulLayout> layouts = null;

    private HandlerImpl handler = null;//ui最初创建
    private WeakReference<StatefulLayoutInterface> listenerRef = null;//ui最初创建

    private WeakReference<Activity> activityRef = null;

    private View rootView = null;

    private boolean offline = false;

    private boolean loading = false;
    private boolean showLoading = true;

    private int lastTag = -100;

    private int firstStatefulId = -1;

    private HashMap<Integer,Integer> tagContactMap = new HashMap<>();

    @UiThread
    public StatefulLayoutHelper(Activity activity ,StatefulLayoutInterface sli) {
        activityRef = new WeakReference<>(activity);

        listenerRef = new WeakReference<>(sli);
        // Handler's no-argument super constructor binds to the calling thread's Looper, so this
        // must run on the UI thread for result messages to be handled there.
        handler = new HandlerImpl(this,sli);

        layouts = new HashMap<Integer, StatefulLayout>();

    }

    // 取得默认UA，并将其中不可打印或非ASCII的字符转义为\\uXXXX
    private static String getSafeUserAgent(Context context) {

        String ua;
        try {
            ua = WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            ua = System.getProperty("http.agent");
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = ua.length(); i < length; i++) {
            char c = ua.charAt(i);
            if (c > 31 && c < 127) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * Returns the view id mapped to the tag, or -1 if unmapped; a mapping whose value is itself -1
     * looks the same as none.
     */
    public int getContactId(Object tag){
        if(tagContactMap.containsKey(tag)){
            return tagContactMap.get(tag);
        }
        return -1;
    }

    HandlerImpl getHandler(){
        return handler;
    }

    Map<Integer,StatefulLayout> getLayouts(){
        return layouts;
    }

    public int getLastTag(){
        return lastTag;
    }

    public boolean isOffline() {
        return offline;
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    /**
     * 方法首先回在ui线程调用
     */
    @UiThread
    public void loadData(boolean offline,boolean showLoading,final int tag) {

        // Runs only after setLoading(true). The flag is cleared below, so a second call without
        // another setLoading(true) returns at once.
        if(!this.loading)return;
        synchronized (this.layouts) {

            this.setShowLoading(showLoading);
            this.setLoading(false);
            this.offline = offline;

            Context context = this.activityRef.get();
            if(context == null)return;

            // Layouts and tag mappings are re-read from the listener on every call, so rootView
            // must already be set.
            this.registerLayouts(this.rootView);
            this.registerTagContacts();

            int contactId = this.getContactId(tag);
            if(this.showLoading && contactId != -1){
                StatefulLayout sl = this.layouts.get(contactId);
                if (sl != null) {
                    sl.setAnimationEnabled(false);
                    sl.showLoading("加载中请稍后");
                }
            }

            // The network is checked only when offline is true. A missing connection then shows
            // the offline view with a retry that reloads with offline true, and no request is
            // made.
            if (offline && !NetUtil.isNetworkAvailable(context)) {

                if (contactId != -1) {
                    StatefulLayout sl = this.layouts.get(contactId);

                    if (sl != null) {
                        sl.showOffline("请连接网络后重试", new OfflineOnClickImpl(this, tag));
                    }
                }

                return;
            }

            final StatefulLayoutInterface sli = listenerRef.get();
            if (sli == null)return;

            final Request.Builder rb = new Request.Builder();
            rb.removeHeader("User-Agent").addHeader("User-Agent",StatefulLayoutHelper.getSafeUserAgent(context.getApplicationContext()));

            try{
                Request request = sli.getRequest(rb, tag);

                // A non-null request goes to the network, while null means the listener loads on a
                // new thread in step 1. The uid rewrite matches only the first '&csea_uid=' and
                // its value up to the next '&', so '?a=1&csea_uid=7&b=2' becomes
                // '?a=1&csea_uid=<current>&b=2'. A uid placed right after '?' is left as is.
                if (request != null) {
                    // ConfigUrl's templates hold the csea_uid of when they were built; send the current one.
                    request = request.newBuilder().url(request.url().toString().replaceFirst("&csea_uid=[^&]*", "&csea_uid=" + SPUtils.getUid())).build();
                    Log.i(TAG, "notifyLoadData: tag=" + tag + " url=" + request.url().url().toString());
                    ImplGetDataFromNet.getInstance().enqueue(request, new CallbackImpl(tag,this,sli));
                }else{
                    new SynThreadImpl(this,sli,tag).start();
                }
            }catch (Exception e){
                e.printStackTrace();
                // Any throw while building or sending the request goes straight to step 2 with
                // code -1 and a system-error message, without showing the error view.
                Step1Result s1r = new Step1Result();
                s1r.errorMessage = "系统错误";
                try {
                    sli.onLoadStep2InUIThread(-1,tag,s1r);
                }catch (Exception e2){
                    e2.printStackTrace();
                }
            }


        }//end synchronized

    }

    private static final String TAG = "StatefulLayoutHelper";


    @UiThread
    public void showContent(int tag) {

        // The argument is looked up in layouts, so it is a StatefulLayout view id, not a load tag.
        synchronized (this.layouts) {
            StatefulLayout sl = this.layouts.get(tag);
            if (sl != null) {
                sl.setAnimationEnabled(false );
                sl.showContent();
            }
        }

    }

    @UiThread
    public void showEmpty(int tag,String text) {

        synchronized (this.layouts) {
            StatefulLayout sl = this.layouts.get(tag);
            if (sl != null) {
                sl.setAnimationEnabled(false);
                sl.showEmpty(text);
            }
        }

    }

    /**
     * tag picks the layout by view id; retryTag is the load tag the retry button passes back to
     * loadData.
     */
    @UiThread
    public void showError(int tag,String text,int retryTag) {

        synchronized (this.layouts) {
            StatefulLayout sl = this.layouts.get(tag);
            if (sl != null) {
                sl.setAnimationEnabled(false);
                sl.showError(text, new ErrOnClickImpl(this,retryTag));
            }
        }


    }

    /**
     * loadData re-registers from rootView, so setRootView must be called again before the next
     * load.
     */
    public void reset(){
        this.layouts.clear();
        rootView = null;
    }

    /**
     * 从rootView中重新查找并注册所有StatefulLayout
     */
    public void registerLayouts(View rootView) {

        Log.i(TAG, "registerStatefulLayouts: rootView="+rootView );

        synchronized (this.layouts) {

            this.layouts.clear();
            this.firstStatefulId = -1;

            StatefulLayoutInterface sli = listenerRef.get();
            if (sli == null)return;

            HashSet<Integer> sli_resources = new HashSet<>();
            sli.registerStatefulLayout(sli_resources);

            Iterator<Integer> sliIds = sli_resources.iterator();
            Integer sliId;
            while (sliIds.hasNext()) {
                sliId = sliIds.next();
                // An id not found under rootView is stored as null, and the show methods skip null
                // layouts.
                this.layouts.put(sliId, (StatefulLayout) rootView.findViewById(sliId));
                // Ends as the first id the HashSet iterator yields, which is not necessarily the
                // first one the listener added.
                if(firstStatefulId == -1){
                    firstStatefulId = sliId;
                }
            }

        }

    }

    public void registerTagContacts(){

        StatefulLayoutInterface sli = listenerRef.get();
        if(sli != null){
            tagContactMap.clear();
            sli.registerTagAndStatefulContact(tagContactMap);
        }

    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public void setLastTag(int lastTag) {
        this.lastTag = lastTag;
    }
}
