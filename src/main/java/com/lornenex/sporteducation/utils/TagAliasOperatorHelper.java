/*
 * Routes JPush tag and alias requests through one shared instance: applyTagAlias caches each
 * request under its sequence number in pendingRequests, then calls the JPushInterface method
 * chosen by the bean's alias flag and action code. The handler replays a request when it gets a
 * message whose what is 1 (carrying a TagAliasBean) or 2 (carrying a mobile number string), first
 * bumping the shared static sequence and caching under the new number. Replays need a context
 * stored by an earlier setContext or applyTagAlias call; with none stored they only log a warning.
 */
package com.lornenex.sporteducation.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;

import cn.jpush.android.api.JPushInterface;

import com.lornenex.baselib.utils.LogUtils;
import com.youth.banner.WeakHandler;

import java.util.Set;

public class TagAliasOperatorHelper {

    /**
     * Created lazily by getInstance; the constructor is private, so that method is the only way to
     * obtain an instance.
     */
    private static TagAliasOperatorHelper instance;

    /**
     * Shared counter for replayed requests, incremented before each replay: starting from 1, the
     * first replay uses 2 and the next uses 3.
     */
    public static int sequence = 1;

    /**
     * Application context kept by setContext and read by the handler when it replays a request.
     */
    private Context context;
    /**
     * Requests keyed by the sequence number handed to each JPush call, holding either a
     * TagAliasBean or a mobile number string.
     */
    private SparseArray<Object> pendingRequests = new SparseArray<>();

    private WeakHandler handler = new WeakHandler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj != null && msg.obj instanceof TagAliasBean) {
                        LogUtils.info("JIGUANG-TagAliasHelper", "on delay time");
                        sequence++;
                        TagAliasBean alias = (TagAliasBean) msg.obj;
                        // Cached here and again inside applyTagAlias under the same number, so the
                        // second put just overwrites the first.
                        pendingRequests.put(sequence, alias);
                        if (context != null) {
                            applyTagAlias(context, sequence, alias);
                        } else {
                            LogUtils.warn("JIGUANG-TagAliasHelper", "#unexcepted - context was null");
                        }
                    } else {
                        LogUtils.error("JIGUANG-TagAliasHelper", "#unexcepted - msg obj was incorrect");
                    }
                    break;
                case 2:
                    if (msg.obj != null && msg.obj instanceof String) {
                        LogUtils.info("JIGUANG-TagAliasHelper", "retry set mobile number");
                        sequence++;
                        String mobileNumber = (String) msg.obj;
                        pendingRequests.put(sequence, mobileNumber);
                        if (context != null) {
                            // applyMobileNumber only caches and logs, so no JPush call is made for
                            // the number.
                            applyMobileNumber(context, sequence, mobileNumber);
                        } else {
                            LogUtils.warn("JIGUANG-TagAliasHelper", "#unexcepted - context was null");
                        }
                    } else {
                        LogUtils.error("JIGUANG-TagAliasHelper", "#unexcepted - msg obj was incorrect");
                    }
                    break;
            }
            return false;
        }
    });

    private TagAliasOperatorHelper() {
    }

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test stops two threads that both saw null from each building one.
     */
    public static TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            synchronized (TagAliasOperatorHelper.class) {
                if (instance == null) {
                    instance = new TagAliasOperatorHelper();
                }
            }
        }
        return instance;
    }


    public void applyTagAlias(Context context, int sequence, TagAliasBean tagAliasBean) {
        // A null argument leaves the stored context untouched, so the local variable falls back to
        // whatever an earlier call stored; a non-null one is replaced by its application context.
        setContext(context);
        context = this.context;

        if (tagAliasBean == null) {
            LogUtils.error("JIGUANG-TagAliasHelper", "tagAliasBean was null");
            return;
        }
        // Cached before the action code is checked, so an unsupported code still leaves an entry
        // under this sequence.
        cacheRequest(sequence, tagAliasBean);
        // Alias actions accept codes 5 get, 2 set and 3 delete; tag actions accept 1 add, 2 set, 3
        // delete, 4 clean, 5 get all and 6 check bind state.
        if (tagAliasBean.isAliasAction) {
            switch (tagAliasBean.action) {
                case 5:
                    JPushInterface.getAlias(context, sequence);
                    break;
                case 2:
                    JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
                    break;
                case 3:
                    JPushInterface.deleteAlias(context, sequence);
                    break;
                default:
                    LogUtils.error("JIGUANG-TagAliasHelper", "unsupport alias action type");
                    return;
            }
        } else {
            switch (tagAliasBean.action) {
                case 1:
                    JPushInterface.addTags(context, sequence, tagAliasBean.tags);
                    break;
                case 2:
                    JPushInterface.setTags(context, sequence, tagAliasBean.tags);
                    break;
                case 3:
                    JPushInterface.deleteTags(context, sequence, tagAliasBean.tags);
                    break;
                case 5:
                    JPushInterface.getAllTags(context, sequence);
                    break;
                case 4:
                    JPushInterface.cleanTags(context, sequence);
                    break;
                case 6:
                    //一次只能check一个tag
                    JPushInterface.checkTagBindState(context, sequence, (String) tagAliasBean.tags.toArray()[0]);
                    break;
                default:
                    LogUtils.error("JIGUANG-TagAliasHelper", "unsupport tag action type");
                    return;
            }
        }
    }

    public void applyMobileNumber(Context context, int sequence, String mobileNumber) {
        cacheRequest(sequence, mobileNumber);
        LogUtils.debug("JIGUANG-TagAliasHelper", "sequence:" + sequence + ",mobileNumber:" + mobileNumber);
    }

    /**
     * Keeps the application context rather than the caller's, so the long-lived singleton holds no
     * reference to the passed activity or service.
     */
    public void setContext(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }

    public void cacheRequest(int sequence, Object bean) {
        pendingRequests.put(sequence, bean);
    }

    /**
     * Describes one request: isAliasAction picks the alias or tag branch of applyTagAlias, action
     * picks the call, and alias or tags supply its argument.
     */
    public static class TagAliasBean {
        public int action;
        public Set<String> tags;
        public String alias;
        public boolean isAliasAction;

        @Override
        public String toString() {
            return "TagAliasBean{" +
                    "action=" + action +
                    ", tags=" + tags +
                    ", alias='" + alias + '\'' +
                    ", isAliasAction=" + isAliasAction +
                    '}';
        }
    }
}
