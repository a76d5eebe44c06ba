/*
 * Binds a two-level comment list: each group row is a top-level comment from the detail bean's
 * list, and each child row is one of its replies. Taps on a group's avatar or name go to
 * FocusLink, and a tap on its text opens a reply dialog once a uid is stored. The expand button on
 * a group's last child row requests the next page of replies through OkDownLoadData and appends
 * them to that group's own child list. The collapse button trims that list back to two. Page
 * number, cursor id and paged group are shared by all groups and reset on a group switch or a
 * collapse, and refreshes go through a Handler that calls notifyDataSetChanged.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lornenex.baselib.GlideApp;
import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.baselib.widget.RoundImageView;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.activitys.KeyMapDailog;
import com.lornenex.sporteducation.activitys.ZBOneTWDetailActivity;
import com.lornenex.sporteducation.beans.ChildCommentsBean;
import com.lornenex.sporteducation.beans.NewCommentBean;
import com.lornenex.sporteducation.beans.ZBOneTWDetailBean;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.login.LogInActivity;
import com.lornenex.sporteducation.selflayout.MyExpandableListView;

import java.util.List;

/**
 * Child rows are built by getRealChildView and counted by getRealChildrenCount, the hooks this
 * base adapter declares.
 */
public class MyExpandAdapter extends MyExpandableListView.AnimatedExpandableListAdapter {
    String logTag = "---MyExpandAdapter---";
    /**
     * Kept in a field so the publish callback can dismiss it; each reply tap replaces it.
     */
    private KeyMapDailog replyDialog;
    private LayoutInflater inflater;
    /**
     * Set by setGroups; paging and collapsing edit the child lists inside it in place.
     */
    private List<ZBOneTWDetailBean.DataBean.ListDataBean> groups;
    /**
     * Rebuilt on every child bind and used only as the text of that row's spans.
     */
    private String contentText = "";
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that created
     * the adapter, and any message it gets triggers notifyDataSetChanged there.
     */
    private final Handler handler;// 创建一个Handler
    /**
     * Points at one group's own child list, so appending or removing here changes that group's
     * data directly.
     */
    private List<ChildCommentsBean> childComments;
    /**
     * Holds the last page returned by a reply request.
     */
    private List<ChildCommentsBean> pageComments;
    /**
     * Next page to request; it advances as soon as a request is sent, so the first two taps on a
     * group ask for pages 1 and 2.
     */
    private int pageNumber = 1;//加载的页数
    private int pageSize = 12;//每页的条目
    private OkDownLoadData downloader;
    /**
     * Read once when the adapter is built. Reply-page requests use this value, while row
     * replies read the preference again at click time.
     */
    private String uid = SPUtils.getString2("uid", "");
    //    用于刷新时记住请求的第一页
    private boolean firstPage = true;
    /**
     * Cursor sent with each page request: the tapped child's id on a group's first page, then the
     * id of the last reply in the previous page.
     */
    private String lastBobaoCommentId;
    private final Context context;
    private final String newsId;
    private boolean loading = false;
    /**
     * Group whose paging state is current; -1 means none yet, so the first expand tap on any group
     * starts from page 1.
     */
    private int pagingGroup = -1;


    /**
     * newsId is sent with every reply-page request.
     */
    public MyExpandAdapter(Context context, String newsId) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.newsId = newsId;

//         创建一个Handler,在主线程执行notifyDataSetChanged()方法,让数据刷新
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                notifyDataSetChanged();
                super.handleMessage(msg);
            }
        };
        // Tagged with this class's name and also handed to every reply dialog.
        downloader = new OkDownLoadData(getClass().getName());
    }

    @Override
    public ChildCommentsBean getChild(int groupPosition, int childPosition) {
        try {
            // Any exception, such as an index past the end or a null child list, yields null;
            // loadMoreComments uses this to check that the tapped child still exists.
            return groups.get(groupPosition).getChild().get(childPosition);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public ZBOneTWDetailBean.DataBean.ListDataBean getGroup(int groupPosition) {
        // setGroups must have been called first; there is no null check.
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    public void setGroups(List<ZBOneTWDetailBean.DataBean.ListDataBean> groups) {
        // Keeps the caller's list itself and triggers no refresh.
        this.groups = groups;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        FatherHolder holder;
        // 1定义Holder,初始化view
        // 2绑定数据
        // 3为需要点击交互的View绑定监听器
        final ZBOneTWDetailBean.DataBean.ListDataBean bean = getGroup(groupPosition);  //父条目集合的索引
        // Each local holds what its getter returns, whatever its name: namef is the add time,
        // timef the comment text and contentf the realname.
        final String id = bean.getBobao_comment_id();
        final String uid = bean.getUid();
        final String namef = bean.getBobao_comment_addtime();
        final String timef = bean.getBobao_comment_content();
        final String contentf = bean.getRealname();
        final String iconf = bean.getTouxiang();
        final String pid = bean.getPid();
        if (convertView == null) {
            holder = new FatherHolder();
            convertView = inflater.inflate(R.layout.zb_one_father_group_item, parent, false);
            holder.nameView = convertView.findViewById(R.id.zb_fa_item_name);
            holder.dateView = convertView.findViewById(R.id.zb_fa_item_date);
            holder.contentView = convertView.findViewById(R.id.zb_fa_item_content);
            holder.iconView = convertView.findViewById(R.id.zb_fa_item_icon);
            convertView.setTag(holder); //   将Holder存储到convertView中
        } else {
            holder = (FatherHolder) convertView.getTag();//   得到convertView中存储的holder
        }
        holder.nameView.setText(contentf);
        holder.dateView.setText(namef);
        holder.contentView.setText(timef);
        // The default avatar serves as both placeholder and error image; the memory cache stays on
        // and the disk cache stores the decoded resource.
        GlideApp.with(parent.getContext())/*   activity可以使用    */
                .asBitmap()
                .load(iconf).error(R.mipmap.icon_user_default_avatar).placeholder(R.mipmap.icon_user_default_avatar).fitCenter()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(holder.iconView);
        // Rebuilt on every bind so a recycled row acts on its current bean; onFatherClick splits
        // the three views by id.
        View.OnClickListener clickListener = v -> onFatherClick(contentf, id, pid, bean, v);

        holder.contentView.setOnClickListener(clickListener);
        holder.iconView.setOnClickListener(clickListener);
        holder.nameView.setOnClickListener(clickListener);
        return convertView;
    }

    private void onFatherClick(String contentf, String id, String pid, ZBOneTWDetailBean.DataBean.ListDataBean bean, View v) {
        switch (v.getId()) {
            case R.id.zb_fa_item_icon:
            case R.id.zb_fa_item_name:
                // A uid of "0" opens nothing.
                if (!bean.getUid().equals("0")) {
                    FocusLink.handleAction(context, bean.getAction(), bean.getUid(), "");
                }
                break;
            case R.id.zb_fa_item_content:
                //                    判断是否已经登录
                String uid1 = SPUtils.getString2("uid", "");
                if (TextUtils.isEmpty(uid1)) {//未登陆,需要跳转到登录界面
                    context.startActivity(new Intent(context, LogInActivity.class));
                    return;
                } else {//                     已登录,需要进行弹窗评论
                    // The realname becomes the dialog title; the comment id and pid identify what
                    // is replied to.
                    showReplyDialog(contentf, id, pid, uid1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // A null child list counts as zero children.
        return groups.get(groupPosition).getChild() == null ? 0 : groups.get(groupPosition).getChild().size();
    }

    @Override
    public View getRealChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildCommentsBean comment = getChild(groupPosition, childPosition);   // 子条目集合的索引
        final String contentChild = comment.getRealname();
        final String dateChild = comment.getBobao_comment_addtime();
        final String detailChild = comment.getBobao_comment_content();
        final String id = comment.getBobao_comment_id();

        final String uid = comment.getUid();
        final String pid = comment.getPid();
        comment.getIs_expert();

        final String toUid = comment.getTo_uid();
        final String replyContent = comment.getTo_bobao_comment_content();
        final String response_to_realname = comment.getTo_realname();
        final ChildHolder holder;
//        1定义承载器 --初始化View
//        2绑定数据
//        3为需要点击事件的控件绑定监听器

        if (convertView == null) {
            holder = new ChildHolder();
            convertView = inflater.inflate(R.layout.zb_one_child_group_list_item, parent, false);
            holder.nameView = convertView.findViewById(R.id.zb_ch_item_name1);
            holder.dateView = convertView.findViewById(R.id.zb_ch_item_date);
            holder.expandView = convertView.findViewById(R.id.zb_comment_zhankai);
            holder.collapseView = convertView.findViewById(R.id.zb_comment_shouqi);
            holder.mainView = convertView.findViewById(R.id.child_main);
            convertView.setTag(holder); //   将Holder存储到convertView中
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        holder.dateView.setText(dateChild);
        // Without a replied-to name the row reads "name:text", and only "name:" is blue and
        // clickable.
        if (TextUtils.isEmpty(response_to_realname)) {
            contentText = contentChild + ":" + detailChild;
            SpannableString spannableString = new SpannableString(contentText);
            // For "Ann" and "hi" the text is "Ann:hi", and endNameIndex 4 covers "Ann:".
            int endNameIndex = contentChild.length() + 1;
            // ClickableSpan gets taps only when the TextView has a LinkMovementMethod.
            holder.nameView.setMovementMethod(new LinkMovementMethod());
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!comment.getUid().equals("0")) {
                        FocusLink.handleAction(context, comment.getAction(), uid, "");
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Drops the link underline; the blue colour comes from the separate
                    // ForegroundColorSpan.
                    ds.setUnderlineText(false);
                }
            };
            spannableString.setSpan(clickableSpan, 0, endNameIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue)),
                    0, endNameIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.nameView.setText(spannableString);
        } else {
            // With a replied-to name the row reads "name:text//@target:reply", and both names are
            // blue and clickable.
            contentText = contentChild + ":" + detailChild + "//@" + response_to_realname + ":" + replyContent;
            SpannableString spannableString = new SpannableString(contentText);
            int endNameIndex = contentChild.length() + 1;
            // Trace for "Ann", "hi", "Bo", "ok": the text is "Ann:hi//@Bo:ok", endNameIndex 4,
            // secondName 6, fourthName 8, thirdName 11.
            int secondName = detailChild.length() + endNameIndex;
            int fourthName = secondName + 2;
            int thirdName = fourthName + response_to_realname.length() + 1;
            holder.nameView.setMovementMethod(new LinkMovementMethod());
            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!comment.getUid().equals("0")) {
                        FocusLink.handleAction(context, comment.getAction(), uid, "");
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            spannableString.setSpan(clickableSpan1, 0, endNameIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // This span acts on the replied-to user's uid, with the comment's action.
            final ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!"0".equals(toUid)) {
                        FocusLink.handleAction(context, comment.getAction(), toUid, "");
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            // Starting at secondName + 3 skips "//@", so for the trace above the span covers
            // indices 9 to 10, "Bo".
            spannableString.setSpan(clickableSpan2, secondName + 3, thirdName, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue)),
                    0, endNameIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue)),
                    secondName + 3, thirdName, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.nameView.setText(spannableString);
        }
        // Sets this row's expand button from the group's child count.
        updateChildDividers(holder, groupPosition, childPosition);

        final ChildHolder finalHolder = holder;
        // Built per bind so the captured positions and ids match the row currently shown.
        View.OnClickListener clickListener = v -> onChildClick(groupPosition, id, finalHolder, childPosition, contentChild, pid, v);

        holder.collapseView.setOnClickListener(clickListener);
        holder.expandView.setOnClickListener(clickListener);
        holder.mainView.setOnClickListener(clickListener);
        return convertView;
    }

    //    点击评论项之后的操作
    private void onChildClick(final int groupPosition, final String id, final ChildHolder holder, int childPosition, String contentChild, String pid, View v) {
        switch (v.getId()) {
            case R.id.child_main:
                String uid1 = SPUtils.getString2("uid", "");
                if (TextUtils.isEmpty(uid1)) {
                    context.startActivity(new Intent(context, LogInActivity.class));
                    return;
                }
                try {
                    // Replies from a child row read the uid at tap time. Errors
                    // while opening the dialog are logged, not rethrown.
                    showReplyDialog(contentChild, id, pid, uid1);
                    LogUtils.error(logTag, "      点击    " + childPosition + "    回复评论");
                } catch (Exception e) {
                    LogUtils.error(logTag, "      点击 回复评论   出错 = " + e);
                }
                break;
            case R.id.zb_comment_zhankai:
                String bobaoCommentId = getGroup(groupPosition).getBobao_comment_id();
                // Paging state is shared, so tapping expand in a different group restarts at page
                // 1 with a new cursor.
                if (groupPosition != pagingGroup) {
                    pagingGroup = groupPosition;
                    pageNumber = 1;
                    firstPage = true;
                }
//            第一次请求时
                if (firstPage) {
                    // The expand button is made visible only on a group's last child row, so the
                    // first cursor is that row's comment id.
                    lastBobaoCommentId = id;
                    firstPage = false;
                }
                LogUtils.error(logTag, "  lastBobaoCommentId   =   " + lastBobaoCommentId);
                // Sends the uid field read at construction, not the current preference.
                loadMoreComments(holder, bobaoCommentId, newsId, uid, "" + pageNumber, "" + pageSize,
                        groupPosition, childPosition, lastBobaoCommentId);
                // Advances before the response arrives, so an empty response still leaves the
                // counter moved on.
                pageNumber++;
                LogUtils.error(logTag, "    已展开部分    " + groupPosition);
                break;
            case R.id.zb_comment_shouqi:
                LogUtils.error(logTag, "    已点击折叠    ");
                // collapseChildren works on childComments, so it must first point at this group's
                // list.
                childComments = getGroup(groupPosition).getChild();
                collapseChildren(holder);
                ToastUtils.showShort(context, "    已折叠所有    ");
                break;

            default:
                break;
        }
    }

    //    折叠时，移除多余的子评论并重置分页状态
    private void collapseChildren(ChildHolder holder) {
        // Trims the tapped group's child list down to its first two items. For 7
        // children the loop removes 5. With fewer than 3 nothing is removed.
        int childSize = childComments.size();
        if (childSize >= 3) {
            for (int i = 0; i < childSize - 2; i++) {
                childComments.remove(childComments.size() - 1);
                LogUtils.error(logTag, "    移除     " + childComments.size());
            }
        }
        // Refreshes through the handler after the trim.
        handler.sendMessage(new Message());
//                展开与折叠按钮的可见性处理
        holder.expandView.setVisibility(View.VISIBLE);
        holder.collapseView.setVisibility(View.GONE);

        //            重置加载的页数
        pageNumber = 1;
        firstPage = true;
        loading = false;
    }

    //    根据子评论数量更新展开与折叠按钮的显示
    private void updateChildDividers(ChildHolder holder, int groupPosition, int childPosition) {
        if (groups.get(groupPosition).getChild() != null) {
            int childrenSizes = getGroup(groupPosition).getChild().size();
            // With two or more children, only the row at the last index shows the expand button;
            // the collapse button is not changed here.
            if (childrenSizes >= 2) {
                for (int i = 0; i < childrenSizes; i++) {
                    holder.expandView.setVisibility(View.GONE);
                    if (childPosition == childrenSizes - 1) {
                        holder.expandView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // With fewer than two children, both buttons are hidden.
                holder.expandView.setVisibility(View.GONE);
                holder.collapseView.setVisibility(View.GONE);
            }
        }
    }

    //    当没有更多数据时
    private void showNoMoreComments(ChildHolder holder) {
        LogUtils.error(logTag, "1111111  -已无更多评论-  111111111");
        holder.expandView.setVisibility(View.GONE);
        // Swaps expand for collapse on this row.
        holder.collapseView.setVisibility(View.VISIBLE);
        ToastUtils.showShort(context, "已无更多评论，点击折叠");
    }

    //    回复评论,弹窗评论
    private void showReplyDialog(String contentChild, String id, String pid, String uid) {
        // The title names the comment being replied to.
        String title = "评论" + contentChild + "的评论 :";
        if (!TextUtils.isEmpty(uid)){
            // The dialog gets the shared downloader, the comment id, pid, uid and the type
            // "CommentToComment"; its result callback refreshes the detail activity's list and
            // closes the dialog.
            replyDialog = new KeyMapDailog(title, downloader, id, pid, uid, "CommentToComment",
                    result -> {
                        // The Handler is created on the thread running the callback, so that
                        // thread needs a looper.
                        Handler handler = new Handler();
                        handler.post(() -> {
                            ((ZBOneTWDetailActivity)context).zbOneXrefresh.startRefresh();
                            replyDialog.dismissProgress();
                            ToastUtils.showToast("已点击发表");
                            replyDialog.dismiss();
                        });
                    });
        }

        // The context must be an AppCompatActivity to supply the fragment manager.
        replyDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "dialog");

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    //    异步加载新的评论
    private void loadMoreComments(ChildHolder holder, String bobao_comment_id, String newsId, String uid,
                                  String pageNumber, String pageSize, int groupPosition, int childPosition, String lastBobaoCommentId) {
        // The request carries the group's comment id, newsId, uid, page, page size and the cursor.
        String url = OkNetUrl.buildBobaoCommentDetailUrl(bobao_comment_id, newsId, uid, pageNumber, pageSize,
                lastBobaoCommentId);
        LogUtils.error(logTag, this.pageNumber + " = PAGE        URL =  " + url);

        downloader.get(url,
                new OkDownLoadData.ObjectCallBack() {
                    @Override
                    public void onResponse(String result) {
                        final NewCommentBean bean = GsonUtils.fromJsonString(result,NewCommentBean.class);
                        if (bean.getData() != null) {
                            pageComments = bean.getData().getList_data();
                            if (pageComments != null && !pageComments.isEmpty()) {
//                    如果此次请求具有数据,将本次请求加入到现有列表后面
                                if (getChild(groupPosition, childPosition) != null) {
                                    // Moves the cursor to the last reply received so the next page
                                    // follows it.
                                    MyExpandAdapter.this.lastBobaoCommentId = pageComments.get(pageComments.size() - 1).getBobao_comment_id();
                                    childComments = getGroup(groupPosition).getChild();
                                    // Appends to the group's own list, so the new replies show as
                                    // that group's children.
                                    childComments.addAll(pageComments);
//                                   更新展开与折叠按钮的显示
                                    ((Activity) context).runOnUiThread(
                                            () -> {
                                                holder.expandView.setVisibility(View.VISIBLE);
                                                holder.collapseView.setVisibility(View.GONE);
                                            });
                                    // The handler refreshes the list on its thread.
                                    handler.sendMessage(Message.obtain());//发送空消息
                                    loading = false;
                                } else {
//                            如果此次请求无数据,更新的过程放到ui线程中去处理
                                    showNoMoreOnUi(holder);
                                }

                            } else {
//                            如果此次请求无数据,更新的过程放到ui线程中去处理
                                showNoMoreOnUi(holder);
                            }
                        } else {
//                            如果此次请求无数据,更新的过程放到ui线程中去处理
                            showNoMoreOnUi(holder);
                        }

                    }
                });
    }

    //   没有更多数据时,在ui线程中提示
    private void showNoMoreOnUi(ChildHolder holder) {
        // The row update is posted with runOnUiThread, and the context must be a
        // ZBOneTWDetailActivity.
        loading = true;
        ((ZBOneTWDetailActivity) context).runOnUiThread(
                () -> showNoMoreComments(holder));
    }

    // 创建父条目 View 的Holder
//    父条目
    private static class FatherHolder {
        TextView nameView;
        TextView dateView;
        TextView contentView;
        RoundImageView iconView;
    }

    // 创建子条目 View 的Holder
    private static class ChildHolder {
        TextView nameView;
        TextView dateView;
        LinearLayout expandView;
        LinearLayout collapseView;
        LinearLayout mainView;
    }

}
