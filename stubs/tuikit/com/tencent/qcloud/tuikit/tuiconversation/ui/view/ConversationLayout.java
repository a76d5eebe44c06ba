// Stand-in for Tencent TUIKit TUIConversation (com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationLayout):
// a plain title line above the conversation list.
package com.tencent.qcloud.tuikit.tuiconversation.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter;

/** Conversation page: title bar and list. */
public class ConversationLayout extends LinearLayout {
    private final TextView titleBar;
    private final ConversationListLayout conversationList;

    public ConversationLayout(@NonNull Context context) {
        this(context, null);
    }

    public ConversationLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConversationLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        titleBar = new TextView(context);
        titleBar.setText("会话");
        titleBar.setTextColor(Color.BLACK);
        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.setGravity(Gravity.CENTER);
        titleBar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        addView(titleBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        conversationList = new ConversationListLayout(context);
        addView(conversationList, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /**
     * This stub returns a plain TextView here, while TUIKit's conversation layout returns its
     * TitleBarLayout.
     */
    public TextView getTitleBar() {
        return titleBar;
    }

    public ConversationListLayout getConversationList() {
        return conversationList;
    }

    public void setPresenter(ConversationPresenter presenter) {
        conversationList.setPresenter(presenter);
    }

    /** Sets the page up in its default look; the plain stand-in is ready once constructed. */
    public void initDefault() {
    }
}
