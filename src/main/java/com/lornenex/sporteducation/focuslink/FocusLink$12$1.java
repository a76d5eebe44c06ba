/*
 * Callback that ignores the consultation response it receives and opens a chat using the context,
 * id and name held by the owning FocusLink$12.
 */
package com.lornenex.sporteducation.focuslink;

import com.lornenex.sporteducation.coach_space.entity.ConsultationContentRsp;
import com.lornenex.tecentimlibrary.ChatActivityKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class FocusLink$12$1 implements Function1<ConsultationContentRsp, Unit> {

    final FocusLink$12 this$0;

    FocusLink$12$1(FocusLink$12 this$0) {
        this.this$0 = this$0;
    }

    @Override
    public Unit invoke(ConsultationContentRsp consultationContentRsp) {
        // Passed as the first callback to ExpandKt.post by FocusLink$12.invoke; the FocusLink$12$3
        // callback opens the same chat.
        ChatActivityKt.startChat(this$0.context, this$0.id, this$0.name);
        return null;
    }
}
