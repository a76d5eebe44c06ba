// Stand-in for Tencent TUIKit TUIChat (com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatFragment):
// a plain page that shows the chat's title and says that no messages can be loaded.
package com.tencent.qcloud.tuikit.tuichat.ui.page;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** One-to-one chat page. Reads its ChatInfo from the "chatInfo" argument. */
public class TUIC2CChatFragment extends Fragment {
    /** Called when the title bar's right button (the "more" menu) is clicked. */
    public Function0<Unit> rigClick;

    private C2CChatPresenter presenter;

    /**
     * This stub only stores the presenter and never calls it, while TUIKit's chat fragment passes
     * its presenter on to the chat view, which uses it to load and send messages.
     */
    public void setPresenter(C2CChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ChatInfo chatInfo = null;
        Bundle args = getArguments();
        if (args != null && args.getSerializable("chatInfo") instanceof ChatInfo) {
            chatInfo = (ChatInfo) args.getSerializable("chatInfo");
        }
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#F6F6F6"));

        LinearLayout titleBar = new LinearLayout(inflater.getContext());
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(inflater.getContext());
        title.setText(chatInfo != null && chatInfo.getChatName() != null ? chatInfo.getChatName() : "");
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setGravity(Gravity.CENTER);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, dp(48), 1f));
        TextView more = new TextView(inflater.getContext());
        more.setText("···");
        more.setTextColor(Color.BLACK);
        more.setGravity(Gravity.CENTER);
        more.setOnClickListener(v -> {
            if (rigClick != null) {
                rigClick.invoke();
            }
        });
        titleBar.addView(more, new LinearLayout.LayoutParams(dp(48), dp(48)));
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView empty = new TextView(inflater.getContext());
        empty.setText("聊天服务不可用");
        empty.setTextColor(Color.GRAY);
        empty.setGravity(Gravity.CENTER);
        root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
