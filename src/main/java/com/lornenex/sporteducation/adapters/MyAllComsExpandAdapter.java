/*
 * Adapts a list of top-level comments and their reply lists to an animated expandable list,
 * binding each parent row, each reply row and the taps on them. Parent rows come from groups, set
 * through setGroups, and each group's own child list backs its reply rows. Tapping the expand
 * control on a reply row fetches the next page of replies with downloader, appends them to that
 * group's child list and posts a message to handler, whose only job is to call
 * notifyDataSetChanged; collapsing trims the list back to two and resets the shared paging state.
 * Taps on comment text open a KeyMapDailog reply dialog, or the login screen when no uid is
 * stored, and a sent reply starts the activity's refresh and closes the dialog. Several fields are
 * rewritten on each bind and read by later clicks, so their values follow bind order rather than
 * the tapped row.
 */
package com.lornenex.sporteducation.adapters;

import android.annotation.SuppressLint;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.lornenex.sporteducation.activitys.ZBAllCommentsActivity;
import com.lornenex.sporteducation.activitys.ZBOneTWDetailActivity;
import com.lornenex.sporteducation.beans.AllCommsChildBean;
import com.lornenex.sporteducation.beans.ChildCommentsBean;
import com.lornenex.sporteducation.beans.NewCommentBean;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.login.LogInActivity;
import com.lornenex.sporteducation.selflayout.MyExpandableListView;
import com.lornenex.sporteducation.utils.GlideUtils;

import java.util.List;

//可展开的listview适配器，支持动画扩展
public class MyAllComsExpandAdapter extends MyExpandableListView.AnimatedExpandableListAdapter {
    /**
     * Prefix passed to every LogUtils.error call in this adapter, so its log lines can be filtered
     * together.
     */
    private String logTag = "---MyAllComsExpandAdapter---";

    //直播ID，用于请求子评论
    private String liveId;
    //父评论数据，调用getGroup(i)得到
    private List<AllCommsChildBean> groups;
    //“父评论”下的“子评论”评论数据，调用getChild(i,cp)得到
    private List<ChildCommentsBean> childList;

    /**
     * These fields are overwritten every time a group row is bound. Child clicks read them later,
     * so they see the group bound most recently, which is not necessarily
     * the row that was tapped.
     */
    private String toArcPic;
    private String toRealname;
    private String toUid;
    private String toArcAddtime;
    private String toArcContent;
    /**
     * Holds the dialog most recently built by showReplyDialog; finishRefresh dismisses whichever
     * dialog this holds when a reply is sent.
     */
    private KeyMapDailog commentDialog;
    //私有的下载数据对象
    private final OkDownLoadData downloader;
    private final LayoutInflater inflater;
    private String spannableText;
    //展开子评论的分页参数
    private int page = 1;
    /**
     * Sent with every child page request. The page counter above is a single value shared by all
     * groups. It goes up once per expand tap and goes back to 1 when collapsing or when a
     * different group is expanded.
     */
    private int pageSize = 15;
    //正在分页的父评论位置
    private int expandGroup = -1;


    /**
     * Any message sent to this handler, including the empty ones this adapter sends, ends in one
     * notifyDataSetChanged call on the handler's thread.
     */
    private final Handler handler;
    /**
     * Holds the last page of replies parsed from a response; within the same callback it is
     * appended to the group's child list, and its last entry supplies parentCommentId.
     */
    private List<ChildCommentsBean> pageComments;
    //用来控制展开子评论第一页与之后的几页的加载操作
    private boolean firstExpand = true;
    /**
     * Set to the tapped row's comment id on the first expand of a group, then to the id of the
     * last reply in each non-empty page that arrives; the request itself sends the id passed in by
     * the caller, not this field.
     */
    private String parentCommentId;


    /**
     * Both are overwritten on each bind. The group click handler sets currentGroup back to the
     * tapped group before reading it.
     */
    private ChildCommentsBean currentChild;
    private AllCommsChildBean currentGroup;
    /**
     * Set to true when a request finds no more replies, and back to false after a successful page
     * or a collapse.
     */
    private boolean noMore = false;
    private String childCount;
    /**
     * Supplies the inflater context, the main-thread runner for callback results, the fragment
     * manager for dialogs and the refresh view that is restarted after a reply.
     */
    private ZBAllCommentsActivity activity;


    //父评论ViewHolder
    private static class FatherHolder {
        /**
         * The bobao views show the item that the parent comment answers; getGroupView hides
         * bobaoMain as a whole when its name, text and picture are all empty.
         */
        private TextView userName, date, content;
        private RoundImageView icon;
        private LinearLayout bobaoMain;
        private TextView bobaoName, bobaoTime, bobaoContent;
        private ImageView bobaoPic;
    }

    //子评论ViewHolder
    private static class ChildHolder {
        /**
         * collapseText receives the group's child_count, expandView and collapseView swap
         * visibility as pages load or collapse, and childMain takes the taps that open the reply
         * dialog.
         */
        TextView nameText, dateText, collapseText;
        ImageView divider;
        LinearLayout expandView, collapseView, childMain;
    }

    /**
     * The Handler built here has no Looper argument, so it is tied to the Looper of the thread
     * that runs this constructor. groups stays null until setGroups is called, and getGroupCount
     * reports 0 until then.
     */
    @SuppressLint("HandlerLeak")
    public MyAllComsExpandAdapter(ZBAllCommentsActivity activity, String liveId) {
        this.activity = activity;
        this.liveId = liveId;
        // The same downloader is handed to each reply dialog, so page requests and sent replies
        // share one instance.
        downloader = new OkDownLoadData(this.getClass().getName());
        inflater = LayoutInflater.from(activity);
        //收到消息后刷新列表
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                notifyDataSetChanged();
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Trims childList to its first two entries by removing from the end. For example, 5 entries
     * means 3 removals, leaving 2. Lists of 0 to 2 entries are left as they are. childList is the
     * tapped group's own child list, assigned before this call, so the trim changes the group data
     * itself. Paging state is reset so the next expand starts again at page 1.
     */
    private void collapseAll(ChildHolder holder) {
        LogUtils.error(logTag, "------doCloseChildComment-------" + childList.size());
        int size = childList.size();
        if (size >= 3) {
            LogUtils.error(logTag, "222222222222222      " + childList.size());
            // size is read once before the loop, so the loop runs size - 2 times while each pass
            // removes the current last entry; with 5 entries it removes indices 4, 3 and 2 in that
            // order.
            for (int i = 0; i < size - 2; i++) {
                childList.remove(childList.size() - 1);
                LogUtils.error(logTag, "    移除     " + childList.size());
            }
        }
        // The trimmed list reaches the screen through the handler's notifyDataSetChanged, while
        // the control changes below go straight to the tapped row's holder.
        handler.sendMessage(new Message());
        holder.expandView.setVisibility(View.VISIBLE);
        holder.collapseView.setVisibility(View.GONE);
        page = 1;
        firstExpand = true;
        noMore = false;
    }

    //根据parentCommentId请求子评论详情(子评论列表)的方法
    private void loadMoreChildren(final ChildHolder holder, String commentId, String zbId, String uId, String page, String pageSize, final int gPosition, final int childPosition, String parentCommentId) {
        String childDetailUrl = OkNetUrl.buildBobaoCommentDetailUrl(commentId, zbId, uId, page, pageSize, parentCommentId);
        // this.page is read before the caller increments it, so the log shows the page number
        // being requested.
        LogUtils.error(logTag, this.page + " = PAGE        URL =  " + childDetailUrl);
        downloader.get(childDetailUrl, new OkDownLoadData.ObjectCallBack() {
            @Override
            public void onResponse(String pBean) {
                // The JSON body is parsed into NewCommentBean; a null data object, a null list or
                // an empty list each end in showNoMoreAsync without changing the group's data.
                NewCommentBean allComs = GsonUtils.fromJsonString(pBean, NewCommentBean.class);
                //评论数据
                if (allComs.getData() != null) {
                    pageComments = allComs.getData().getList_data();
                    if (pageComments != null && !pageComments.isEmpty()) {
                        //从服务器请求完数据再判断是否还有子评论数据，得到数据之后再设置parentCommentId值
                        ChildCommentsBean wtf = getChild(gPosition, childPosition);
                        if (wtf != null) {
                            // The final entry of the page, not the first, becomes parentCommentId.
                            MyAllComsExpandAdapter.this.parentCommentId = pageComments.get(pageComments.size() - 1).getBobao_comment_id();
                            //拿到新增了第2页子评论数据的列表
                            childList = getGroup(gPosition).getChild();
                            //添加，加完这个元数据也要改变
                            childList.addAll(pageComments);
                            //在主线程恢复展开按钮
                            activity.runOnUiThread(() -> {
                                holder.expandView.setVisibility(View.VISIBLE);
                                holder.collapseView.setVisibility(View.GONE);
                            });
                            //通知UI刷新数据
                            handler.sendMessage(new Message());
                            noMore = false;
                        } else {
                            showNoMoreAsync(holder);
                        }
                    } else {
                        showNoMoreAsync(holder);
                    }
                } else {
                    showNoMoreAsync(holder);
                }
            }
        });
    }


    //评论发送后刷新列表并关闭对话框
    private void onReplySent(Object o) {
        // The argument from the dialog is not read; posting to a new Handler on the current
        // thread's Looper runs finishRefresh after the current message has finished.
        new Handler().post(this::finishRefresh);
    }


    /**
     * One listener serves the three child controls, and this method branches on the tapped view's
     * id; any other id does nothing.
     */
    private void onChildClick(final int groupPosition, final String commentId, final ChildHolder holder, int childPosition, final String zhiBoName, String pid, final View view) {
        switch (view.getId()) {
            //点击子评论弹出回复框
            case R.id.child_main:
                try {
                    int position = childPosition;
                    // An empty stored uid counts as logged out.
                    String uid = SPUtils.getString2("uid", "");
                    if (TextUtils.isEmpty(uid)) {
                        //未登录则跳转登录页
                        activity.startActivity(new Intent(activity, LogInActivity.class));
                    } else {
                        // zhiBoName is the child's realname and becomes part of the dialog title;
                        // commentId and pid identify the comment being answered.
                        showReplyDialog(zhiBoName, commentId, pid, uid);
                    }
                    LogUtils.error(logTag, "      点击    " + position + "    回复评论");
                } catch (Exception e) {
                    LogUtils.error(logTag, "      点击回复评论 Exception = " + e);
                }
                break;
            //展开更多子评论，每点一次请求下一页的pageSize条子评论
            case R.id.zb_comment_zhankai:
                // The request is made with the group's comment id, while commentId here is the
                // tapped child's id.
                String zbCommentId = getGroup(groupPosition).getBobao_comment_id();
                //首次展开时记录父评论id
                if (firstExpand || expandGroup != groupPosition) {
                    parentCommentId = commentId;
                    firstExpand = false;
                    expandGroup = groupPosition;
                    page = 1;
                }
                // toUid is the to_uid of whichever group was bound last, and the final argument is
                // the tapped child's id.
                loadMoreChildren(holder, zbCommentId, liveId, toUid, "" + page, "" + pageSize, groupPosition, childPosition, commentId);
                // page grows as soon as the request starts, not when it succeeds, so two quick
                // taps request consecutive pages and a page that returns nothing still advances
                // the counter.
                page++;
                LogUtils.error(logTag, "    已展开部分    " + groupPosition);
                break;
            case R.id.zb_comment_shouqi:
                //折叠子评论
                try {
                    // childList is pointed at the tapped group's list so that collapseAll trims
                    // that group's data.
                    childList = getGroup(groupPosition).getChild();
                    collapseAll(holder);
                    LogUtils.error(logTag, "    已折叠所有    ");
                    ToastUtils.showShort(activity, "    已折叠所有    ");
                } catch (Exception e) {
                    // If collapseAll throws, for example because childList is null, the same
                    // view and paging reset is applied without trimming.
                    holder.expandView.setVisibility(View.VISIBLE);
                    holder.collapseView.setVisibility(View.GONE);
                    page = 1;
                    firstExpand = true;
                    noMore = false;
                }
                break;
        }
    }

    //父评论各控件的点击处理
    private void onGroupClick(String realname, String commentId, String pid, String zhiBoId, String boBaoId, View view) {
        // Branches on the tapped view's id; the icon and the name share one branch.
        switch (view.getId()) {
            case R.id.zb_fa_item_icon:
            case R.id.zb_fa_item_name:
                //点击名字或者头像跳转
                if (!"0".equals(currentGroup.getUid())) {
                    FocusLink.handleAction(view.getContext(), currentGroup.getAction(), currentGroup.getUid(), "");
                }
                break;
            case R.id.zb_fa_item_content:
                //点击item内容显示对话框
                String uid = SPUtils.getString2("uid", "");
                if (TextUtils.isEmpty(uid)) {
                    //未登录则跳转登录页
                    activity.startActivity(new Intent(activity, LogInActivity.class));
                } else {
                    showReplyDialog(realname, commentId, pid, uid);
                }

                // The toast appears whether the dialog or the login screen was opened.
                ToastUtils.showShort(activity, "    回复评论    ");
                break;
            case R.id.zb_all_comms_child_bobao_main:
                //跳转到单图文详情
                LogUtils.error(logTag, "跳转单图文列表");
                Intent intent = new Intent(activity, ZBOneTWDetailActivity.class);
                // The uid comes from the tapped group.
                intent.putExtra("faBuUid", currentGroup.getTo_uid());
                intent.putExtra("zhiBoID", zhiBoId);
                intent.putExtra("boBaoID", boBaoId);
                activity.startActivity(intent);
                break;
        }
    }

    //当暂无更多子评论的时候弹出提示
    private void showNoMoreAsync(ChildHolder holder) {
        // noMore is set on the caller's thread before the view change is posted to the main
        // thread.
        noMore = true;
        activity.runOnUiThread(() -> showNoMoreHint(holder));
    }

    private void showNoMoreHint(ChildHolder holder) {
        LogUtils.error(logTag, "  2-已无更多评论-2  ");
        // Hiding expand and showing collapse means the next tap on this row collapses the list
        // instead of fetching another page.
        holder.expandView.setVisibility(View.GONE);
        holder.collapseView.setVisibility(View.VISIBLE);
        ToastUtils.showShort(activity, "已无更多评论，点击折叠");
    }


    private void finishRefresh() {
        // Starts the activity's refresh view first, then closes the progress indicator and the
        // dialog held in commentDialog.
        activity.zbAllComsXrefresh.startRefresh();
        //取消弹框
        commentDialog.dismissProgress();
        commentDialog.dismiss();
    }

    private void showReplyDialog(String hintName, String commentId, String pid, String uId) {
        // hintName is the name of the author of the comment being answered and appears in the
        // title.
        String dialogTitle = "评论" + hintName + "的评论 :";
        if (!TextUtils.isEmpty(uId)) {
            // A new dialog is built on each call with the shared downloader, the ids of the
            // comment being answered, the uid and the "CommentToComment" type; onReplySent is its
            // callback.
            commentDialog = new KeyMapDailog(dialogTitle, downloader, commentId, pid, uId, "CommentToComment",
                    this::onReplySent);
        }
        // Both callers reach this line only with a non-empty uid, so commentDialog has just been
        // replaced by a new dialog.
        commentDialog.show(activity.getSupportFragmentManager(), "dialog");
    }


    //返回子评论内容
    @Override
    public ChildCommentsBean getChild(int groupPosition, int childPosition) {
        // Relies on List.get, so a null groups list, a null child list or an out-of-range position
        // throws.
        return groups.get(groupPosition).getChild().get(childPosition);
    }

    //返回父评论内容
    @Override
    public AllCommsChildBean getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    public void setGroups(List<AllCommsChildBean> groups) {
        // The list is kept as passed, so pages appended later change the caller's list too;
        // nothing is refreshed here.
        this.groups = groups;
    }

    @Override
    public View getRealChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildHolder holder;

        // Values that clicks need are copied into final locals below, so each listener uses this
        // row's data rather than the shared field.
        currentChild = getChild(groupPosition, childPosition);
        final String realname = currentChild.getRealname();
        //留言时间
        final String bobao_comment_addtime = currentChild.getBobao_comment_addtime();
        //留言具体内容
        final String bobao_comment_content = currentChild.getBobao_comment_content();
        //留言的id值
        final String bobao_comment_id = currentChild.getBobao_comment_id();
        //评论者的uid值----点击评论者名字跳转需要用
        final String uid = currentChild.getUid();
        final String action = currentChild.getAction();
        //此评论的pid值*---回复评论需要用
        final String pid = currentChild.getPid();
        //是否是专家评论
        final String is_expert = currentChild.getIs_expert();
        //被回复者的uid
        final String to_uid = currentChild.getTo_uid();
        //根据此String值显示内容
        final String to_bobao_comment_content = currentChild.getTo_bobao_comment_content();
        //根据此String值显示名字
        final String to_realname = currentChild.getTo_realname();

        // A recycled row reuses the holder stored in the view's tag, which avoids repeating the
        // findViewById calls.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.zb_one_child_group_list_item, parent, false);
            holder = new ChildHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.zb_ch_item_name1);
            holder.dateText = (TextView) convertView.findViewById(R.id.zb_ch_item_date);
            holder.collapseText = (TextView) convertView.findViewById(R.id.zb_comment_shouqi_tv);
            holder.expandView = (LinearLayout) convertView.findViewById(R.id.zb_comment_zhankai);
            holder.collapseView = (LinearLayout) convertView.findViewById(R.id.zb_comment_shouqi);
            holder.childMain = (LinearLayout) convertView.findViewById(R.id.child_main);
            holder.divider = (ImageView) convertView.findViewById(R.id.child_feng);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        //赋值时间---用在lv上的子评论模板
        holder.dateText.setText(bobao_comment_addtime);
        // The count belongs to this row's group.
        holder.collapseText.setText("展开评论( " + getGroup(groupPosition).getChild_count() + " )");

        // Without a replied-to name the text is "name:content", and only "name:" is blue and
        // clickable; for example realname "Ann" has length 3, giving the range 0 to 4, which
        // covers "Ann:".
        if (TextUtils.isEmpty(to_realname)) {
            //拼装评论文字并显示
            spannableText = realname + ":" + bobao_comment_content;
            SpannableString spannableString = new SpannableString(spannableText);

            int one = realname.length();
            int two = bobao_comment_content.length();

            holder.nameText.setMovementMethod(new LinkMovementMethod());
            spannableString.setSpan(new android.text.style.ClickableSpan() {
                @Override
                public void onClick(View view) {
                    LogUtils.error(logTag, "==点击评论者跳转==");
                    // This checks the child's uid.
                    if (!"0".equals(uid)) {
                        FocusLink.handleAction(activity, action, uid, "");
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);    // 去掉下划线
                }
            }, 0, one + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Uses the same range as the clickable span, colored with R.color.blue.
            spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.blue)), 0, one + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.nameText.setText(spannableString);
        } else {
            //拼装评论文字并显示
            spannableText = realname + ":" + bobao_comment_content + "//" + "@" + to_realname + ":" + to_bobao_comment_content;
            SpannableString spannableString = new SpannableString(spannableText);

            //单独处理名字高亮显示与点击跳转操作
            int one = realname.length();
            int two = bobao_comment_content.length();
            // Trace with realname "Ann" (3), content "hi" (2) and to_realname "Bo" (2): the text
            // "Ann:hi//@Bo:..." puts "B" at 3 + 2 + 4 = 9, and the end 3 + 2 + 3 + 2 + 1 = 11
            // stops before the second ":". The second span covers "Bo" without the "@", while the
            // first covers 0 to 4, "Ann:".
            int three = to_realname.length();

            // LinkMovementMethod is what lets taps on a ClickableSpan inside a TextView reach its
            // onClick.
            holder.nameText.setMovementMethod(new LinkMovementMethod());
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    LogUtils.error(logTag, "==点击评论者跳转==");
                    FocusLink.handleAction(activity, action, uid, "");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);    // 去掉下划线
                }
            }, 0, one + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Clicking the replied-to name uses the same action with the replied-to user's uid.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    LogUtils.error(logTag, "==点击评论者跳转==");
                    FocusLink.handleAction(activity, action, to_uid, "");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);    // 去掉下划线
                }
            }, one + two + 4, one + two + 3 + three + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.blue)), 0, one + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Colors the same range as the second clickable span, which holds only the replied-to
            // name.
            spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.blue)), one + two + 4, one + two + 3 + three + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.nameText.setText(spannableString);
        }


        //根据子评论数量与位置显示展开/收起控件
        updateChildVisibility(holder, groupPosition, childPosition);

        // These are final copies for the anonymous listener; groupPosition and childPosition are
        // captured too, so each click reports this bind's positions.
        final String bobao_comment_id1 = bobao_comment_id;
        final ChildHolder finalHolder = holder;
        final String finalRealname = realname;
        final String finalPid = pid;
        final View.OnClickListener onChildClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onChildClick(groupPosition, bobao_comment_id1, finalHolder, childPosition, finalRealname, finalPid, view);
            }
        };

        // One listener instance serves all three views, and onChildClick tells them apart by view
        // id.
        holder.collapseView.setOnClickListener(onChildClickListener);
        holder.expandView.setOnClickListener(onChildClickListener);
        holder.childMain.setOnClickListener(onChildClickListener);

        return convertView;
    }

    /**
     * Visibility follows the group's current list size. With 2 or more entries the divider shows
     * and the expand control shows only on the last row; for size 3 that is childPosition 2. With
     * 0 or 1 entries, or a null list, the divider and both controls are hidden. Each loop pass
     * makes the same assignment, so the result depends only on childPosition and size.
     */
    private void updateChildVisibility(ChildHolder holder, int groupPosition, int childPosition) {
        //根据子view的item数来控制显示的View
        if (groups.get(groupPosition).getChild() != null) {
            int size = getGroup(groupPosition).getChild().size();

            // collapseView is not changed in this branch, so a row keeps whatever collapse state
            // its holder last had.
            if (size >= 2) {
                holder.divider.setVisibility(View.VISIBLE);
                for (int i = 0; i < size; i++) {
                    //首先隐藏展开布局View
                    holder.expandView.setVisibility(View.GONE);
                    if (childPosition == (size - 1)) {
                        //最后一项显示展开
                        holder.expandView.setVisibility(View.VISIBLE);
                    }
                }
            } else if (size == 1) {
                holder.expandView.setVisibility(View.GONE);
                holder.collapseView.setVisibility(View.GONE);
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.expandView.setVisibility(View.GONE);
                holder.collapseView.setVisibility(View.GONE);
                holder.divider.setVisibility(View.GONE);
            }
        } else {
            holder.divider.setVisibility(View.GONE);
            holder.expandView.setVisibility(View.GONE);
            holder.collapseView.setVisibility(View.GONE);
        }
    }


    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions, so an id names a slot in the list rather than a particular comment.
        return childPosition;
    }

    //返回父评论数量
    @Override
    public int getGroupCount() {
        // Returns 0 until setGroups supplies a list.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        FatherHolder holder;
        // The toUid set during this bind is the user id that a later expand tap sends.
        currentGroup = getGroup(groupPosition);
        final String bobao_comment_id = currentGroup.getBobao_comment_id();
        final String pid = currentGroup.getPid();
        final String uid = currentGroup.getUid();
        final String bobao_comment_addtime = currentGroup.getBobao_comment_addtime();
        final String bobao_comment_content = currentGroup.getBobao_comment_content();
        final String realname = currentGroup.getRealname();
        final String touxiang = currentGroup.getTouxiang();
        final String is_expert = currentGroup.getIs_expert();
        toArcAddtime = currentGroup.getTo_bobao_arc_addtime();
        toArcContent = currentGroup.getTo_bobao_arc_content();
        final String to_bobao_arc_height = currentGroup.getTo_bobao_arc_height();
        final String to_bobao_arc_width = currentGroup.getTo_bobao_arc_width();
        toArcPic = currentGroup.getTo_bobao_arc_pic();
        final String to_is_expert = currentGroup.getTo_is_expert();
        toRealname = currentGroup.getTo_realname();
        toUid = currentGroup.getTo_uid();
        final String to_touxiang = currentGroup.getTouxiang();
        final String boBaoID = currentGroup.getBobao_arc_id();
        final String zhiBoID = currentGroup.getBobao_id();

        childCount = currentGroup.getChild_count();

        if (convertView == null) {
            holder = new FatherHolder();
            convertView = inflater.inflate(R.layout.zb_one_father_group_item, parent, false);
            holder.userName = (TextView) convertView.findViewById(R.id.zb_fa_item_name);
            holder.date = (TextView) convertView.findViewById(R.id.zb_fa_item_date);
            holder.content = (TextView) convertView.findViewById(R.id.zb_fa_item_content);
            holder.icon = (RoundImageView) convertView.findViewById(R.id.zb_fa_item_icon);
            holder.bobaoMain = (LinearLayout) convertView.findViewById(R.id.zb_all_comms_child_bobao_main);
            holder.bobaoName = (TextView) convertView.findViewById(R.id.zb_all_comms_child_bobao_name);
            holder.bobaoTime = (TextView) convertView.findViewById(R.id.zb_all_comms_child_bobao_time);
            holder.bobaoContent = (TextView) convertView.findViewById(R.id.zb_all_comms_child_bobao_content);
            holder.bobaoPic = (ImageView) convertView.findViewById(R.id.zb_all_comms_child_bobao_pic);
            convertView.setTag(holder);
        } else {
            holder = (FatherHolder) convertView.getTag();
        }

        // The quoted block shows when any one of picture, text or name is present; the picture
        // view alone hides when only the picture is empty.
        if (TextUtils.isEmpty(toArcPic) && TextUtils.isEmpty(toArcContent) && TextUtils.isEmpty(toRealname)) {
            //如果博报的任何信息都为空，说明要隐藏该模块
            holder.bobaoMain.setVisibility(View.GONE);
        } else {
            holder.bobaoMain.setVisibility(View.VISIBLE);
            holder.bobaoName.setText(toRealname);
            holder.bobaoTime.setText(toArcAddtime);
            holder.bobaoContent.setText(toArcContent);
            if (TextUtils.isEmpty(toArcPic)) {
                holder.bobaoPic.setVisibility(View.GONE);
            } else {
                holder.bobaoPic.setVisibility(View.VISIBLE);
                GlideUtils.loadLauncherImage(activity, toArcPic, holder.bobaoPic);
            }
        }


        //赋值---用在lv上的父评论模板
        holder.userName.setText(realname);
        holder.date.setText(bobao_comment_addtime);
        holder.content.setText(bobao_comment_content);
        // The avatar shows the default image both while loading and on failure, and RESOURCE disk
        // caching stores the decoded, transformed result rather than the source data.
        GlideApp.with(parent.getContext())
                .asBitmap()
                .load(touxiang)
                .error(R.mipmap.icon_user_default_avatar)
                .placeholder(R.mipmap.icon_user_default_avatar)
                .fitCenter()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE) //磁盘缓存的策略
                .into(holder.icon);   //头像控件并显示

        final String finalRealname = realname;
        final String finalPid = pid;
        final String finalZhiBoID = zhiBoID;
        final String finalBoBaoID = boBaoID;
        final String finalBobao_comment_id = bobao_comment_id;
        final AllCommsChildBean finalGroup = currentGroup;
        final View.OnClickListener onGroupClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentGroup = finalGroup;
                onGroupClick(finalRealname, finalBobao_comment_id, finalPid, finalBoBaoID, finalZhiBoID, view);
            }
        };
        // Content, avatar, name and the quoted block share one listener, and onGroupClick
        // separates them by id.
        holder.content.setOnClickListener(onGroupClickListener);
        holder.icon.setOnClickListener(onGroupClickListener);
        holder.userName.setOnClickListener(onGroupClickListener);
        holder.bobaoMain.setOnClickListener(onGroupClickListener);

        return convertView;
    }


    //返回子View数量
    @Override
    public int getRealChildrenCount(int groupPosition) {
        // A group with a null child list reports 0 rows instead of throwing.
        return groups.get(groupPosition).getChild() == null ? 0 : groups.get(groupPosition).getChild().size();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
