/*
 * Listener a screen implements for StatefulLayoutHelper. It supplies the request for each tag, the
 * StatefulLayout view ids to register and the tag-to-view-id map, and it inherits the two
 * load-step callbacks.
 */
package com.zy.libs.stateful_layout_helper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.HashSet;

import okhttp3.Request;

public interface StatefulLayoutInterface extends ZYCallbackTowStepListener {//这些接口工作在ui线程，耗时的操作放到子线程去，可有hashmap暂存临时结果什么的，或者使用静态变量等。

    @Nullable
    public Request getRequest(@NonNull Request.Builder rb , int tag) throws Exception; //ui线程调用 ，返回值为null，则在子线程回调onLoadStep1InBackgroundThread()，否则发起正常的异步请求

    /*
    * 把StatefulLayout的id加到这个集合里
    * */
    public void registerStatefulLayout(@NonNull HashSet<Integer> contacts);

    /*
     * 触发loadData：把 tag(类似url) 和 contact（view id 之类） 对应起来就好了
     * */
    public void registerTagAndStatefulContact(@NonNull HashMap<Integer,Integer> mappings);

}
