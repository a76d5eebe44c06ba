/*
 * Deferred action that, when invoked, builds a verifyImConsultation request from the current
 * user's uid, the stored id and an empty string, and hands it to ExpandKt.post with three
 * callbacks. The first and third callbacks open a chat with the stored context, id and name; the
 * second does nothing.
 */
package com.lornenex.sporteducation.focuslink;

import android.content.Context;

import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.module.coach.ui.activity.ExpandKt;
import com.lornenex.netlib.net.RetrofitFactory;
import com.lornenex.sporteducation.base_api.ApiService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

class FocusLink$12 implements Function0<Unit> {

    /**
     * These fields are read by FocusLink$12$1 and FocusLink$12$3 through their this$0 reference,
     * so they must be set before invoke runs.
     */
    final Context context;
    final String id;
    final String name;

    FocusLink$12(Context context, String id, String name) {
        this.context = context;
        this.id = id;
        this.name = name;
    }

    @Override
    public Unit invoke() {
        ExpandKt.post(
            context,
            RetrofitFactory.Companion.getAltRetrofit().create(ApiService.class).verifyImConsultation(SPUtils.getUid(), id, ""),
            new FocusLink$12$1(this),
            new Function1<String, Unit>() {
                @Override
                public Unit invoke(String s) {
                    return null;
                }
            },
            new FocusLink$12$3(this)
        );
        return null;
    }
}
