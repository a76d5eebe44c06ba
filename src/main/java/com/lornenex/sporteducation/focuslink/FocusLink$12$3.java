/*
 * Callback that ignores the string it receives and opens a chat with the context, id and name held
 * by the owning FocusLink$12.
 */
package com.lornenex.sporteducation.focuslink;

import com.lornenex.tecentimlibrary.ChatActivityKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class FocusLink$12$3 implements Function1<String, Unit> {

    final FocusLink$12 this$0;

    FocusLink$12$3(FocusLink$12 this$0) {
        this.this$0 = this$0;
    }

    @Override
    public Unit invoke(String s1) {
        ChatActivityKt.startChat(this$0.context, this$0.id, this$0.name);
        return null;
    }
}
