/*
 * Drives an examiner's score-entry screen. It pages through examinees in a ViewPager, loads the
 * subject list of the selected examinee, and submits either a pass/fail total or per-subject
 * scores with an optional picture and video. Every network, upload and timer callback is wrapped
 * in a Message with a numeric what code and handled on ScoreEnterLifecycleHandler, which calls
 * back into the activity only while it is alive. The examinee page is loaded first, and its
 * current baomingId then drives loadSubjectList. A subject submit with a video runs sign request,
 * video publish and score submit in that order, each step handing its data to the next through a
 * message bean.
 */
package com.lornenex.sporteducation.personalcenter.examiner.activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornenex.baselib.beans.BaseBean;
import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.LifecycleHandler;
import com.lornenex.baselib.utils.ListUtils;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.baselib.widget.SwipeMenuLayout;
import com.lornenex.liteavsdk_ugc_upload_android.ugcupload.videoupload.TXUGCPublish;
import com.lornenex.liteavsdk_ugc_upload_android.ugcupload.videoupload.TXUGCPublishTypeDef;
import com.lornenex.netlib.beans.NetInfo;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.MyAppliction;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.libs.activity.AbstractReadVideoActivity;
import com.lornenex.sporteducation.personalcenter.examiner.adapter.ScoreEnteringSubjectAdapter;
import com.lornenex.sporteducation.personalcenter.examiner.adapter.ScoreEnteringVpAdapter;
import com.lornenex.sporteducation.personalcenter.examiner.beans.GetTecentYunUploadSignBean;
import com.lornenex.sporteducation.personalcenter.examiner.beans.ScoreEnteringChooseChangeBean;
import com.lornenex.sporteducation.personalcenter.examiner.beans.ScoreEnteringExamineeBean;
import com.lornenex.sporteducation.personalcenter.examiner.beans.ScoreEnteringExamineeDataBean;
import com.lornenex.sporteducation.personalcenter.examiner.beans.ScoreEnteringExamineeInfoBean;
import com.lornenex.sporteducation.personalcenter.examiner.beans.ScoreEnteringExamineeItemBean;
import com.lornenex.sporteducation.personalcenter.examiner.beans.ScoreEnteringSubjectBean;
import com.lornenex.sporteducation.personalcenter.examiner.beans.ScoreEnteringSubjectDataBean;
import com.lornenex.sporteducation.personalcenter.examiner.beans.ScoreEnteringSubjectInfoBean;
import com.lornenex.sporteducation.personalcenter.examiner.beans.ScoreEnteringSubjectItemBean;
import com.lornenex.sporteducation.personalcenter.examiner.fragments.ScoreEnteringBannerFragment;
import com.lornenex.sporteducation.personalcenter.examiner.interfaces.ScoreEnteringItemClickListener;
import com.lornenex.sporteducation.personalcenter.examiner.widget.ChooseChangePop;
import com.lornenex.sporteducation.personalcenter.examiner.widget.ChooseScoreResultPop;
import com.lornenex.sporteducation.personalcenter.examiner.widget.ClipViewPager;
import com.lornenex.sporteducation.personalcenter.examiner.widget.MPageTransformer;
import com.lornenex.sporteducation.personalcenter.examiner.widget.ScoreChooseStatusDialog;
import com.lornenex.sporteducation.personalcenter.examiner.widget.ScoreSubjectLv;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 成绩录入页面
 */
public class ScoreEnteringActivity extends AbstractReadVideoActivity implements ScoreEnteringItemClickListener, SwipeMenuLayout.RightMenuListener {

    /**
     * Receives every Message posted by the request, publish and countdown callbacks and runs the
     * matching activity method on the handler's thread. The activity is held through a
     * WeakReference, so a queued message does not keep it reachable. A message is dropped once the
     * activity is collected or destroyed.
     */
    private static class ScoreEnterLifecycleHandler extends LifecycleHandler {

        private WeakReference<ScoreEnteringActivity> activityRef;

        ScoreEnterLifecycleHandler(ScoreEnteringActivity activity, LifecycleOwner lifecycleOwner) {
            super(lifecycleOwner);
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A cleared reference or a destroyed activity ends handling here, since every target
            // method below updates views of the screen.
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            ScoreEnteringActivity activity = activityRef.get();
            if (activity.isDestroyed()) {
                return;
            }
            int what = msg.what;
            Object obj;
            // Each payload is type-checked before the cast. A payload of the wrong type reaches
            // its target as null (bean cases) or as an empty string (JSON cases), never as a
            // ClassCastException.
            switch (what) {
                case 400:
                    obj = msg.obj;
                    // Posted by the publish listener set in uploadFileToTecent.
                    activity.onTencentPublishComplete(obj instanceof UploadFileToTencentBean ? (UploadFileToTencentBean) obj : null);
                    break;

                case 512:
                    obj = msg.obj;
                    // Posted from getTecentYunUploadSign, carrying the raw sign JSON together with
                    // the files still waiting for upload.
                    activity.handleTencentSign(obj instanceof GetTecentYunUploadSignSuccessBean ? (GetTecentYunUploadSignSuccessBean) obj : null);
                    break;

                case 336:
                    activity.showNetError();
                    break;

                case 544:
                    activity.showExamineeLoadFailure();
                    break;

                case 528:
                    obj = msg.obj;
                    // Subject list JSON posted by loadSubjectList.
                    activity.parseSubjectResponse(obj instanceof String ? (String) obj : "");
                    break;

                case 560:
                    obj = msg.obj;
                    // Examinee page JSON posted by loadExamineeList.
                    activity.parseExamineeResponse(obj instanceof String ? (String) obj : "");
                    break;

                // 384 and 385 come from the picture and no-picture branches of
                // submitScoreForSecondExaminer and share one result handler.
                case 384:
                case 385:
                    obj = msg.obj;
                    activity.handleSecondSubmitResponse(obj instanceof String ? (String) obj : "");
                    break;

                case 352:
                    obj = msg.obj;
                    // First-examiner total submit result posted by submitFirstExaminer.
                    activity.handleSubmitResponse(obj instanceof String ? (String) obj : "");
                    break;

                case 368:
                    obj = msg.obj;
                    // Submit-info JSON posted by requestSubmitInfo.
                    activity.showConfirmDialog(obj instanceof String ? (String) obj : "");
                    break;

                case 592:
                    // Posted by the countdown's onFinish.
                    activity.resetSubmitView();
                    break;

                case 576:
                    obj = msg.obj;
                    // Countdown text built in onTick.
                    activity.setSubmitTimes(obj instanceof String ? (String) obj : "");
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Carries the files, score and subject of one subject submit across the signature request,
     * plus the raw sign response. handleTencentSign can then start the upload from this bean
     * alone, without reading per-row activity fields that a later click may have changed.
     */
    private static class GetTecentYunUploadSignSuccessBean extends BaseBean {
        File videoFile;
        File coverFile;
        File picFile;
        String score;
        String subjectId;
        String subject;
        /**
         * Unparsed sign response; it is parsed on the handler thread in handleTencentSign.
         */
        String strJson;

        public GetTecentYunUploadSignSuccessBean(File videoFile, File coverFile, File picFile, String score, String subjectId, String subject, String strJson) {
            this.videoFile = videoFile;
            this.coverFile = coverFile;
            this.picFile = picFile;
            this.score = score;
            this.subjectId = subjectId;
            this.subject = subject;
            this.strJson = strJson;
        }
    }

    /**
     * Carries what submitScoreForSecondExaminer still needs after the video publish. It also holds
     * the publish result, whose videoId, videoURL and coverURL become the submit's video
     * parameters.
     */
    private static class UploadFileToTencentBean extends BaseBean {
        String score;
        File picFile;
        String mSubjectId;
        String subject;
        TXUGCPublishTypeDef.TXPublishResult result;

        UploadFileToTencentBean(String score, File picFile, String mSubjectId, String subject, TXUGCPublishTypeDef.TXPublishResult result) {
            this.score = score;
            this.picFile = picFile;
            this.mSubjectId = mSubjectId;
            this.subject = subject;
            this.result = result;
        }
    }

    /**
     * 处理Handler发来的消息
     */
    private ScoreEnterLifecycleHandler lifecycleHandler;

    @BindView(R.id.tv_project_rank)
    TextView tvProjectRank;
    @BindView(R.id.tv_examiner)
    TextView tvExaminer;
    @BindView(R.id.cl_submit_container)
    ConstraintLayout clSubmitContainer;
    @BindView(R.id.iv_choose_total_score)
    ImageView ivChooseTotalScore;
    @BindView(R.id.ll_vp_container)
    LinearLayout llVpContainer;
    @BindView(R.id.tv_choose_change)
    TextView tvChooseChange;
    @BindView(R.id.tv_choose_total_score)
    TextView tvChooseTotalScore;

    /**
     * 更新考官信息和考生轮播数据
     */
    @SuppressLint("SetTextI18n")
    private void updateExamineeData(ScoreEnteringExamineeDataBean data, boolean isLoadMore) {
        {
            // Applies one examinee page to the screen: header text, examiner label and mode, then
            // the pager. On a refresh (isLoadMore false) the page replaces everything; on load
            // more it is appended and the pager position kept. A non-empty page always ends with
            // loadSubjectList for the selected examinee.
            String title = data.getTitle();
            setTitle(TextUtils.isEmpty(title) ? "" : title);//标题
        }
        //考官信息
        {
            ScoreEnteringExamineeInfoBean infoBean = data.getInfo_data();
            // Stored even when null. onItemSubmitClick reads this info's item as the subject name
            // and refuses to submit while it is null.
            examineeInfo = infoBean;
            if (infoBean != null) {
                // These URLs back the title bar help button and the rules link in the agreement
                // dialog; both toast instead of opening while empty.
                helpUrl = infoBean.getHelp_url();
                examinerRulesUrl = infoBean.getExaminer_rules_url();

                String item = infoBean.getItem();// 项目名称
                // rank is also kept for submitScoreForSecondExaminer, which sends it with every
                // subject score.
                rank = infoBean.getRank();// 组别
                {
                    // Item, rank and the rank suffix string are joined. With no item the line is
                    // blank even if a rank exists; with an item but no rank only the item shows.
                    String buffer =
                            (TextUtils.isEmpty(item)) ? "" : item + (TextUtils.isEmpty(rank) ? "" : rank + getString(R.string.rank));
                    tvProjectRank.setText(buffer);
                }
                // 考官类型
                String type = infoBean.getType();
                // A type of "2" sets isFirstExaminer, which picks the examiner label here and the
                // adapter mode. Any other value, null included, clears it.
                isFirstExaminer = "2".equals(type);
                String examiner = isFirstExaminer ? getString(R.string.score_entering_first_examiner) : getString(R.string.score_entering_examiner);
                {
                    String realname = infoBean.getRealname();
                    // 考官姓名
                    realname = (!TextUtils.isEmpty(realname)) ? realname : "";
                    tvExaminer.setText(examiner + realname);
                }
                // Only the adapter current at this moment is switched; the adapters rebuilt later
                // read isFirstExaminer again when they are created.
                subjectAdapter.setExaminerMode(isFirstExaminer);
            }
        }

        List<ScoreEnteringExamineeItemBean> examinee_data = data.getExaminee_data();//考生数据
        if (!isLoadMore) {
            // A refresh with no examinees empties both lists, puts fresh empty adapters on the
            // pager and subject list, and hides the first-examiner card and submit bar. No subject
            // request is made in this case.
            if (ListUtils.isListEmpty(examinee_data)) {
                // 刷新时没有数据，清空页面
                examineeItems.clear();
                fragments.clear();
                vpAdapter = new ScoreEnteringVpAdapter(getSupportFragmentManager(), fragments);
                clipViewpager.setAdapter(vpAdapter);
                subjectItems.clear();
                subjectAdapter = new ScoreEnteringSubjectAdapter(activity, subjectItems, R.layout.item_score_entering_subject_adapter);
                subjectAdapter.setExaminerMode(isFirstExaminer);
                subjectAdapter.setItemClickListener(this);
                mSubjectListview.setAdapter(subjectAdapter);
                cardFirstExaminer.setVisibility(View.GONE);
                clSubmitContainer.setVisibility(View.GONE);
                return;
            }
        }
        // Reached with an empty list only on load more; the pages already shown stay untouched.
        if (ListUtils.isListEmpty(examinee_data)) {
            // 加载更多但是没有数据
            toast(R.string.common_ept_content);
            return;
        }
        if (!isLoadMore) {
            examineeItems.clear();
            // The old adapter's clearFragments runs before the shared fragments list is emptied,
            // while it can still see the old pages.
            if (vpAdapter != null) {
                vpAdapter.clearFragments();
            }
            fragments.clear();
            vpAdapter = new ScoreEnteringVpAdapter(getSupportFragmentManager(), fragments);
            clipViewpager.setAdapter(vpAdapter);
        }
        examineeItems.addAll(examinee_data);
        // One ScoreEnteringBannerFragment is created per examinee, with the item passed as the
        // serializable "examineeData" argument. examineeItems and fragments stay index-aligned,
        // which onPageSelected relies on.
        for (int i = 0; i < examinee_data.size(); i++) {
            Fragment fragment = new ScoreEnteringBannerFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("examineeData", examinee_data.get(i));
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        final int size = fragments.size();
        // The adapter is rebuilt after each append so the pager sees the new fragment count.
        vpAdapter = new ScoreEnteringVpAdapter(getSupportFragmentManager(), fragments);
        clipViewpager.setAdapter(vpAdapter);
        // The offscreen limit is capped at 5: with 12 pages it keeps 5 on each side, with 3 pages
        // it keeps 3.
        clipViewpager.setOffscreenPageLimit(size > 5 ? 5 : size);
        clipViewpager.setTotalPageCount(size);
        // A refresh returns to the first examinee. Load more keeps currentExamineePos, so the
        // examiner stays on the examinee they swiped from.
        if (!isLoadMore) {
            currentExamineePos = 0;
        }
        clipViewpager.setCurrentItem(currentExamineePos);
        // baomingId must be set before loadSubjectList, which builds its URL from it.
        baomingId = examineeItems.get(currentExamineePos).getBaoming_id();
        // 加载当前考生的小项列表
        loadSubjectList();
    }

    /**
     * 更新小项数据
     */
    private void updateSubjectData(ScoreEnteringSubjectDataBean data) {
        {
            // Shows the subject page's header state and then its rows. The info block decides the
            // first-examiner submit button, the total-score label and the public-submit bar with
            // its countdown. A non-empty row list replaces subjectItems and gets a new adapter.
            ScoreEnteringSubjectInfoBean info_data = data.getInfo_data();
            if (info_data != null) {
                // "Y" in any letter case shows the total-score submit button; any other value
                // hides it.
                if ("Y".equalsIgnoreCase(info_data.getIs_show_total_score())) {
                    tvFirstExaminerSubmit.setVisibility(View.VISIBLE);
                } else {
                    tvFirstExaminerSubmit.setVisibility(View.GONE);
                }
                String score = info_data.getScore();
                // An empty score leaves the arrow visible. onViewClicked opens the total-score
                // picker only while that arrow is visible, so once a total is stored it cannot be
                // picked again here.
                if (TextUtils.isEmpty(score)) {
                    // 还未选择总成绩
                    ivChooseTotalScore.setVisibility(View.VISIBLE);
                    tvChooseTotalScore.setText(getString(R.string.score_entering_choose_total_score));
                } else {
                    ivChooseTotalScore.setVisibility(View.INVISIBLE);
                    // Indexes 1 and 2 of the status array stand for "Y" and "N";
                    // showScoreResultPop and showScorePopup map the same positions. A score that
                    // is neither hides the arrow but leaves the label text as it was.
                    String[] scores = getResources().getStringArray(R.array.score_entering_choose_score_status);
                    if ("Y".equalsIgnoreCase(score)) {
                        tvChooseTotalScore.setText(scores[1]);
                        tvChooseTotalScore.setTextColor(getResources().getColor(R.color.blue));
                    } else if ("N".equalsIgnoreCase(score)) {
                        tvChooseTotalScore.setText(scores[2]);
                        tvChooseTotalScore.setTextColor(getResources().getColor(R.color.cc3333));
                    }
                }

                // The public-submit bar and the list's bottom container toggle together. When the
                // bar shows, the container goes INVISIBLE and keeps its space; when the bar is
                // hidden, both go GONE.
                if ("Y".equalsIgnoreCase(info_data.getIs_show_submit_public())) {
                    //显示提交按钮
                    clSubmitContainer.setVisibility(View.VISIBLE);
                    clLvBottomContainer.setVisibility(View.INVISIBLE);

                    String submit_public_time = info_data.getSubmit_public_time();
                    if (!TextUtils.isEmpty(submit_public_time)) {
                        try {
                            // submit_public_time is read as seconds to the deadline. A value that
                            // does not parse skips the timer setup entirely.
                            long time = Long.parseLong(submit_public_time);
                            // Cancelling the earlier timer keeps two countdowns from writing the
                            // same text view.
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            // Ticks once a second over the span, e.g. 90 seconds become 90,000 ms.
                            // Each tick and the finish only post messages, so the view updates
                            // pass through the handler's alive check like the network results.
                            countDownTimer = new CountDownTimer(time * 1000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // Splits the remaining milliseconds into units. Example:
                                    // 90,061,000 ms gives day 1, leaving 3,661,000; hour 1,
                                    // leaving 61,000; minute 1, leaving 1,000; second 1. The text
                                    // reads 倒计时1天1时1分1秒.
                                    long day = millisUntilFinished / (24 * 60 * 60 * 1000);
                                    long millisAfterDay = millisUntilFinished - (day * 24 * 60 * 60 * 1000);

                                    long hour = millisAfterDay / (60 * 60 * 1000);
                                    long millisAfterHour = millisAfterDay - (hour * 60 * 60 * 1000);

                                    long minute = millisAfterHour / (60 * 1000);
                                    long millisAfterMinute = millisAfterHour - (minute * 60 * 1000);

                                    long second = (millisAfterMinute / 1000);
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("倒计时");
                                    // With a day count, trailing zero units are dropped: exactly
                                    // 86,400,000 ms prints only 倒计时1天.
                                    if (day > 0) {
                                        builder.append(day).append("天");
                                        if (hour > 0 || minute > 0 || second > 0)
                                            builder.append(hour).append("时");
                                        if (minute > 0 || second > 0)
                                            builder.append(minute).append("分");
                                        if (second > 0)
                                            builder.append(second).append("秒");
                                    } else {
                                        // Below one day the hour is written whenever any unit is
                                        // non-zero. 3,600,000 ms prints 倒计时1时, since minutes and
                                        // seconds are zero.
                                        if (hour > 0 || minute > 0 || second > 0) {
                                            builder.append(hour).append("时");
                                            if (minute > 0 || second > 0) {
                                                builder.append(minute).append("分");
                                                if (second > 0)
                                                    builder.append(second).append("秒");
                                            }
                                        } else if (minute > 0) {
                                            builder.append(minute).append("分");
                                        } else if (second > 0) {
                                            builder.append(second).append("秒");
                                        }

                                    }

                                    Message message = Message.obtain();
                                    message.what = 576;
                                    message.obj = builder.toString();
                                    lifecycleHandler.sendMessage(message);
                                }

                                @Override
                                public void onFinish() {
                                    // When the countdown ends, message 592 grays the submit bar
                                    // through resetSubmitView.
                                    lifecycleHandler.sendEmptyMessage(592);
                                }
                            }.start();
                        } catch (Exception e) {
                        }
                    } else {
                        // With no deadline, the countdown text is cleared and any earlier timer
                        // is cancelled.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        tvSubmitTimes.setText("");
                    }
                } else {
                    //隐藏提交按钮
                    clSubmitContainer.setVisibility(View.GONE);
                    clLvBottomContainer.setVisibility(View.GONE);
                }
            } else {
                // info_data 为空
                clSubmitContainer.setVisibility(View.GONE);
                clLvBottomContainer.setVisibility(View.GONE);
            }
        }//info_data
        // 项目数据
        List<ScoreEnteringSubjectItemBean> subject_data = data.getSubject_data();
        // An empty row list returns after the header update, leaving subjectItems and the adapter
        // as they were.
        if (ListUtils.isListEmpty(subject_data)) {
            return;
        }
        // This is the only place the first-examiner card is shown; only an empty refresh in
        // updateExamineeData hides it again.
        if (isFirstExaminer) {
            // 设置第一考官模式
            cardFirstExaminer.setVisibility(View.VISIBLE);
        }
        subjectItems.clear();
        subjectItems.addAll(subject_data);
        // A new adapter is built instead of calling notifyDataSetChanged; it takes the current
        // examiner mode and this activity as row listener. The same three-step rebuild recurs
        // after each local row edit.
        subjectAdapter = new ScoreEnteringSubjectAdapter(activity, subjectItems, R.layout.item_score_entering_subject_adapter);
        subjectAdapter.setExaminerMode(isFirstExaminer);
        subjectAdapter.setItemClickListener(this);
        mSubjectListview.setAdapter(subjectAdapter);
    }


    /**
     * 重置提交按钮和提交时间，以及背景色
     */
    private void resetSubmitView() {
        // Restores the submit bar's look for after the deadline: no countdown text, the old tip
        // string and a gray background.
        tvSubmitTimes.setText(null);
        tvSubmitTips.setText(getString(R.string.score_entering_submit_tips_old));
        clSubmitContainer.setBackgroundResource(R.drawable.btn_bg_gray_shape);
    }

    /**
     * 更新提交倒计时
     */
    private void setSubmitTimes(String message) {
        // Receives the text built in onTick, on the handler thread.
        tvSubmitTimes.setText(message);
    }

    /**
     * 上传视频到腾讯云
     */
    private void uploadFileToTecent(String sign, final File videoFile, final File coverFile, final String score,
                                    final File picFile, final String subjectId, final String subject) {
        // Publishes the recorded video and its cover using the signature from handleTencentSign.
        // The progress indicator stays up until the completion callback, which posts message 400
        // with all that submitScoreForSecondExaminer needs. A non-zero return from publishVideo
        // ends the attempt at once.
        LogUtils.error("ScoreEnteringActivity", "uploadFileToTecent :subjectId:" + subjectId);
        showProgress();
        // The publisher is created once with the stored uid and reused for later uploads.
        if (tencentPublisher == null) {
            tencentPublisher = new TXUGCPublish(this.getApplicationContext(), uid);
        }
        // cancelPublish is called on the reused publisher before the new listener is set and the
        // new publish starts.
        tencentPublisher.cancelPublish();
        // The listener only wraps the result with this submit's score, picture and subject and
        // posts it; all view work happens in onTencentPublishComplete. Progress updates are
        // ignored.
        tencentPublisher.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
            @Override
            public void onPublishProgress(long l, long l1) {

            }

            @Override
            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult txPublishResult) {
                Message message = Message.obtain();
                message.what = 400;
                message.obj = new UploadFileToTencentBean(score, picFile, subjectId, subject, txPublishResult);
                lifecycleHandler.sendMessage(message);
            }
        });
        // Only the signature, the video path and the cover path are set on the publish parameters.
        TXUGCPublishTypeDef.TXPublishParam publishParam = new TXUGCPublishTypeDef.TXPublishParam();
        publishParam.signature = sign;
        publishParam.videoPath = videoFile.getAbsolutePath();
        publishParam.coverPath = coverFile.getAbsolutePath();
        int publishCode = tencentPublisher.publishVideo(publishParam);
        // Zero means the publish was accepted and its result will arrive through the listener.
        if (publishCode == 0) {
            LogUtils.error("ScoreEnteringActivity", "onPublishComplete:发布到腾讯云成功");
        } else {
            hideProgress();
            // Known non-zero codes get a specific toast; any other code only reaches the log line
            // below.
            switch (publishCode) {
                case 1007:
                    toast("客户端正忙(对象无法处理更多请求)");
                    break;

                case 1008:
                    toast("上传文件不存在");
                    break;

                case 1009:
                    toast("视频正在上传中");
                    break;

                case 1013:
                    toast("视频文件的路径为空");
                    break;

                case 1016:
                    toast("视频文件封面路径不对，文件不存在。");
                    break;

                case 1012:
                    toast("视频上传 signature 为空");
                    break;

                case 1003:
                    toast("上传视频失败");
                    break;

                case 1015:
                    toast("视频上传文件名太长（超过 40）或含有特殊字符");
                    break;

                case 1004:
                    toast("上传封面失败");
                    break;

                case 1014:
                    toast("当前路径下视频文件不存在");
                    break;
            }
            LogUtils.error("ScoreEnteringActivity", "onPublishComplete:发布到腾讯云完成:发布失败，错误码：" + publishCode);
        }
    }

    /**
     * 腾讯云发布结果
     */
    private void onTencentPublishComplete(UploadFileToTencentBean bean) {
        // A null bean means the message payload was not an UploadFileToTencentBean; nothing more
        // is done.
        if (null == bean) {
            return;
        }
        // Progress is hidden before the branch because submitScoreForSecondExaminer shows its own
        // progress again.
        hideProgress();
        LogUtils.error("ScoreEnteringActivity", "uploadFileToTecent onPublishComplete:subjectId:" + bean.mSubjectId);
        LogUtils.error("ScoreEnteringActivity", "onPublishComplete:发布到腾讯云完成:" + bean.result.retCode);
        TXUGCPublishTypeDef.TXPublishResult result = bean.result;
        // Only a zero result goes on to the score submit. videoId, videoURL and coverURL fill the
        // ipfsHash, videoUrl and coverUrl parameters, in that order.
        if (result.retCode == 0) {
            submitScoreForSecondExaminer(bean.score, bean.picFile, bean.mSubjectId, bean.subject, rank,
                    result.videoId, result.videoURL, result.coverURL);
        } else {
            // On a non-zero result the publish result's descMsg is shown and no score is sent.
            toast(result.descMsg);
        }
    }

    /**
     * 考生数据请求失败
     */
    private void showExamineeLoadFailure() {
        // Clears the progress, rolls back the page count of a failed load more, and shows a
        // no-network toast.
        hideProgress();
        // Undoes the page++ from onMenuOpen, so the next load-more asks for the same page again.
        if (isLoadingMore)
            page--;
        toast(R.string.no_net);
        // The swipe menu is closed so it can be opened again, which is what starts the next
        // load-more attempt in onMenuOpen.
        if (swipeMenuLayout.isMenuOpen()) {
            swipeMenuLayout.closeMenu();
        }
    }

    /**
     * 加载考生信息
     */
    private void parseExamineeResponse(String json) {
        // Handles message 560. The menu is closed before parsing in every case, so after a load
        // more it is ready to be swiped again.
        hideProgress();
        if (swipeMenuLayout.isMenuOpen()) {
            swipeMenuLayout.closeMenu();
        }

        ScoreEnteringExamineeBean scoreEnteringExamineeBean =
                GsonUtils.fromJsonString(json, ScoreEnteringExamineeBean.class);
        // A response that does not parse is treated as empty content. page is rolled back only for
        // load more; a refresh stays on the page it asked for.
        if (null == scoreEnteringExamineeBean) {
            toast(R.string.common_ept_content);
            if (isLoadingMore)
                page--;
            return;
        }
        String message = scoreEnteringExamineeBean.getMessage();

        // The data branch is taken only when data is present and error is 0.
        if (null != scoreEnteringExamineeBean.getData() && 0 == scoreEnteringExamineeBean.getError()) {
            // An empty examinee_data steps page back even on success, so a later load more asks
            // for the same page. updateExamineeData then decides whether to clear the screen or
            // just toast.
            if (ListUtils.isListEmpty(scoreEnteringExamineeBean.getData().getExaminee_data())) {
                //未请求到数据，恢复之前的page
                page--;
            }
            updateExamineeData(scoreEnteringExamineeBean.getData(), isLoadingMore);
        } else {
            // Shows the server message if there is one, else the generic empty-content string; a
            // load more also rolls page back.
            if (TextUtils.isEmpty(message)) {
                toast(R.string.common_ept_content);
            } else {
                toast(message);
            }
            if (isLoadingMore)
                page--;
        }
    }

    /**
     * 无网络
     */
    private void showNetError() {
        // Clears the progress indicator and shows the no-network toast.
        hideProgress();
        toast(R.string.no_net);
    }

    /**
     * 获取当前考生的小项列表
     */
    private void loadSubjectList() {
        // The downloader is created lazily with this class name. Every request method repeats this
        // check, since any of them may run first.
        if (downloader == null) {
            downloader = new OkDownLoadData(getClass().getName());
        }
        showProgress();
        // The URL is built from applyId, uid and the current baomingId. The answer comes back as
        // message 528 to parseSubjectResponse.
        downloader.get(OkNetUrl.getScoreEnteringSubjectUrl(applyId, uid, baomingId),
                new OkDownLoadData.ObjectCallBack() {

                    @Override
                    public void onResponse(String strJson) {
                        Message message = Message.obtain();
                        message.what = 528;
                        message.obj = strJson;
                        lifecycleHandler.sendMessage(message);
                    }
                });
    }

    /**
     * 请求成功得到小项列表
     */
    private void parseSubjectResponse(String json) {
        hideProgress();
        // Handles message 528. A parse failure or a server error toasts and leaves the subject
        // list unchanged.
        ScoreEnteringSubjectBean itemBean = GsonUtils.fromJsonString(json, ScoreEnteringSubjectBean.class);
        if (null == itemBean) {
            toast(R.string.common_ept_content);
            return;
        }
        // The data branch is taken only when data is present and error is 0.
        if (null != itemBean.getData() && 0 == itemBean.getError()) {
            updateSubjectData(itemBean.getData());
        } else {
            if (TextUtils.isEmpty(itemBean.getMessage())) {
                toast(R.string.common_ept_content);
            } else {
                toast(itemBean.getMessage());
            }
        }
    }

    /**
     * 获取腾讯云签名
     */
    private void getTecentYunUploadSign(String count, final File videoFile, final File coverFile, final String score,
                                        final File picFile, final String subjectId, final String subject) {
        // First step of a subject submit with a video: asks the server for an upload signature,
        // passing count to the URL builder. The files and score travel in the posted bean, not in
        // fields, so a second submit started meanwhile cannot swap its files into this one.
        LogUtils.error("ScoreEnteringActivity", "getTecentYunUploadSign:subjectId:" + subjectId);
        if (downloader == null) {
            downloader = new OkDownLoadData(getClass().getName());
        }
        showProgress();
        downloader.get(OkNetUrl.getTencentUploadSignUrl(count),
                new OkDownLoadData.ObjectCallBack() {
                    @Override
                    public void onResponse(String strJson) {
                        Message message = Message.obtain();
                        message.what = 512;
                        message.obj = new GetTecentYunUploadSignSuccessBean(videoFile, coverFile, picFile, score, subjectId, subject, strJson);
                        lifecycleHandler.sendMessage(message);
                    }
                });
    }

    /**
     * 得到腾讯签名
     */
    private void handleTencentSign(GetTecentYunUploadSignSuccessBean successBean) {
        if (successBean == null) return;
        hideProgress();
        // Handles message 512.
        GetTecentYunUploadSignBean msg =
                GsonUtils.fromJsonString(successBean.strJson, GetTecentYunUploadSignBean.class);
        if (null == msg) {
            toast(R.string.no_net);
            return;
        }
        // This passes only when error is 0 and the data has a non-empty signature.
        if (0 == msg.getError() && null != msg.getData() && !TextUtils.isEmpty(msg.getData().getVod_cloud_signature())) {
            // The signature is passed on with the bean's files, score and subject;
            // uploadFileToTecent forwards these again to the completion message.
            String sign = msg.getData().getVod_cloud_signature();
            LogUtils.error("ScoreEnteringActivity", "腾讯云签名:" + sign);
            uploadFileToTecent(sign, successBean.videoFile, successBean.coverFile, successBean.score, successBean.picFile, successBean.subjectId, successBean.subject);
        } else {
            // Any other failure shows the server message if there is one, else the no-network
            // string.
            if (TextUtils.isEmpty(msg.getMessage())){
                toast(R.string.no_net);
            }else {
                ToastUtils.showShort(activity,msg.getMessage());
            }
        }
    }

    /**
     * 选择考试结果
     */
    private ChooseScoreResultPop totalScorePop;
    /**
     * Built by initScoreStatus from the status string array with nothing preselected; it backs the
     * total-score popup.
     */
    private List<ScoreEnteringChooseChangeBean> totalScoreList;

    /**
     * The total-score popup is built once, on first use. Later calls return at once, so its list
     * and listener stay fixed from then on.
     */
    private void showScoreResultPop() {
        if (totalScorePop != null)
            return;
        totalScorePop = new ChooseScoreResultPop(activity, totalScoreList);
        // The label always shows the chosen entry, but only positions 1 and 2 set totalScoreStatus
        // to "Y" or "N". Any other position keeps the previous status, which stays "" until one of
        // those two is picked.
        totalScorePop.setmOnItemClickListener(position -> {
            tvChooseTotalScore.setText(totalScoreList.get(position).getText());
            if (position == 1) {
                totalScoreStatus = "Y";
            } else if (position == 2) {
                totalScoreStatus = "N";
            }
        });
        // Dismissing the popup by any route turns the arrow back down.
        totalScorePop.setOnDismissListener(() -> ivChooseTotalScore.setImageResource(R.mipmap.icon_arrow_down_blue));
    }

    /**
     * 审核状态选择弹出框
     */
    private ChooseChangePop chooseChangePop;
    private List<ScoreEnteringChooseChangeBean> chooseChangeList;

    /**
     * 初始化审核状态切换选项
     */
    private void initChooseChange() {
        // Builds the status filter from two parallel string arrays, labels and integer status
        // codes, matched by index. The status array must be at least as long as the labels and
        // hold integers, or the index or Integer.valueOf throws.
        chooseChangeList = new ArrayList<>();
        String[] chooseChangeArray = getResources().getStringArray(R.array.score_entering_choose_change_data);
        String[] stringArray = getResources().getStringArray(R.array.score_entering_choose_change_data_status);
        for (int i = 0; i < chooseChangeArray.length; i++) {
            ScoreEnteringChooseChangeBean chooseChangeBean = new ScoreEnteringChooseChangeBean();
            chooseChangeBean.setText(chooseChangeArray[i]);
            chooseChangeBean.setStatus(Integer.valueOf(stringArray[i]));
            // The first entry starts chosen and also supplies the initial changeStatus below.
            chooseChangeBean.setChoose(i == 0);
            chooseChangeList.add(chooseChangeBean);
        }
        chooseChangePop = new ChooseChangePop(activity, chooseChangeList);
        // Picking a filter starts a fresh first-page load with that status. isLoadingMore false
        // makes the response replace the pager instead of appending to it.
        chooseChangePop.setmOnItemClickListener(position -> {
            //更新审核状态
            changeStatus = chooseChangeList.get(position).getStatus();
            String name = chooseChangeList.get(position).getText();
            tvChooseChange.setText(name);
            //更新列表
            page = 1;
            isLoadingMore = false;
            loadExamineeList(changeStatus, page, pageSize);
        });
        // Set here because onCreate calls loadExamineeList with changeStatus right after initView.
        changeStatus = chooseChangeList.get(0).getStatus();
        tvChooseChange.setText(chooseChangeList.get(0).getText());
    }

    /**
     * 初始化总成绩是否合格选项
     */
    private void initScoreStatus() {
        // Every entry starts unchosen, so the popup opens with no status marked.
        totalScoreList = new ArrayList<>();
        String[] scoreStatusArrays = getResources().getStringArray(R.array.score_entering_choose_score_status);
        for (String scoreStatusArray : scoreStatusArrays) {
            ScoreEnteringChooseChangeBean enteringChooseChangeBean = new ScoreEnteringChooseChangeBean();
            enteringChooseChangeBean.setText(scoreStatusArray);
            enteringChooseChangeBean.setChoose(false);
            totalScoreList.add(enteringChooseChangeBean);
        }
    }

    private void initData() {
        // uid falls back to "" when nothing is stored.
        uid = SPUtils.getString2("uid", "");
        Intent intent = getIntent();
        if (null == intent) {
            return;
        }
        // applyId stays null when the intent has no "apply_id" extra. It goes into the examinee,
        // subject, first-examiner and submit-info URLs.
        applyId = intent.getStringExtra("apply_id");
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        super.initGoBack();
        setTitleTextColor(R.color.white);
        setTitleLeftImg(R.mipmap.icon_title_back_white);
        setTitleBottomLineVisiable(View.GONE);
        setRightTvColor(ContextCompat.getColor(this, R.color.white));
        // The right-hand text button is routed into onViewClicked, whose R.id.tv_right case opens
        // helpUrl.
        enableRightTv(getString(R.string.qr_code_help), view -> onViewClicked(view));
    }

    /**
     * Set once in initData. uid also goes into every request URL except the signature URL, and
     * into the video publisher.
     */
    private String applyId;
    private String uid;
    /**
     * 当前审核状态
     */
    private int changeStatus;
    /**
     * Pages are 1-based. onMenuOpen increments this before the request, and failure paths
     * decrement it again.
     */
    private int page = 1;
    /**
     * Fixed page size sent with every examinee page request.
     */
    private int pageSize = 10;

    /**
     * 状态选择弹框
     */
    private ScoreChooseStatusDialog chooseStatusDialog;
    /**
     * Filled from the info data in updateExamineeData; empty until the first examinee page
     * arrives.
     */
    private String helpUrl;
    private String examinerRulesUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The handler has to exist before any request starts, since every callback posts to it.
        lifecycleHandler = new ScoreEnterLifecycleHandler(this, this);
        initData();
        initTitle();
        // initView must run before the first load: initChooseChange sets changeStatus, and
        // initView builds the pager and adapters that the response fills.
        initView();
        isLoadingMore = false;
        // The first page is loaded as a refresh.
        loadExamineeList(changeStatus, page, pageSize);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_score_entering;
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected void initViews() {

    }

    /**
     * 初始化页面数据
     */
    private void initView() {
        initChooseChange();//审核状态切换
        initScoreStatus();//总分是否合格
        initViewPager();//轮播考生

        //小项 listview
        subjectItems = new ArrayList<>();
        subjectAdapter = new ScoreEnteringSubjectAdapter(activity, subjectItems, R.layout.item_score_entering_subject_adapter);
        subjectAdapter.setItemClickListener(this);
        mSubjectListview.setAdapter(subjectAdapter);
        // The agreement dialog opens on entry unless MyAppliction.isPrivacyAgreed is already set.
        showChooseStatusDialog();
    }

    /**
     * 轮播考生
     */
    private List<Fragment> fragments;
    /**
     * Replaced on every examinee refresh or append; fragments is the list it pages over.
     */
    private ScoreEnteringVpAdapter vpAdapter;

    @SuppressLint("ClickableViewAccessibility")
    private void initViewPager() {
        // Five children are visible at once; updateExamineeData caps the offscreen limit at the
        // same number.
        clipViewpager.setShowChildCount(5);
        //1.数据源
        examineeItems = new ArrayList<>();
        //2.定义ViewPager
        swipeMenuLayout.setmRightMenuListener(this);
        // Opening this swipe menu is what calls onMenuOpen, which loads the next examinee page.
        clipViewpager.setSwipeMenuLayout(swipeMenuLayout);//用于滑动冲突的控制
        //3.创建适配器
        fragments = new ArrayList<>();
        // This first adapter is not set on the pager; updateExamineeData installs a fresh one once
        // data arrives.
        vpAdapter = new ScoreEnteringVpAdapter(getSupportFragmentManager(), fragments);
        //4.viewPage 设置属性
        clipViewpager.setPageTransformer(true, new MPageTransformer());
        clipViewpager.setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);
        clipViewpager.setPageMargin(20);
        // 设置页面滚动监听
        clipViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            // Each selected page becomes the current examinee and triggers a subject reload for
            // its baomingId. The lookup is correct only while examineeItems stays index-aligned
            // with the pager's fragments.
            @Override
            public void onPageSelected(int position) {
                currentExamineePos = position;
                ScoreEnteringExamineeItemBean item = examineeItems.get(position);
                baomingId = item.getBaoming_id();
                loadSubjectList();
            }
        });
        // 把容器上的触摸事件交给轮播控件
        llVpContainer.setOnTouchListener((v, event) -> clipViewpager.dispatchTouchEvent(event));
    }

    /**
     * 评分列表
     */
    private List<ScoreEnteringSubjectItemBean> subjectItems;
    /**
     * Rebuilt whenever rows change. Each rebuild except the first one in initView also sets the
     * examiner mode.
     */
    private ScoreEnteringSubjectAdapter subjectAdapter;
    private boolean isFirstExaminer = false;//是否为第一考官


    /**
     * 小项评分
     */
    @BindView(R.id.listview)
    ScoreSubjectLv mSubjectListview;


    /**
     * 获取考生列表
     */
    private OkDownLoadData downloader;

    /**
     * Requests one examinee page for the given status; the JSON returns as message 560. The
     * parameters shadow the page and pageSize fields, so callers pass both explicitly.
     */
    private void loadExamineeList(int status, int page, int pageSize) {
        showProgress();
        if (downloader == null) {
            downloader = new OkDownLoadData(getClass().getName());
        }
        downloader.get(
                OkNetUrl.getScoreEnteringExamineeUrl(applyId, uid, status, page, pageSize),
                new OkDownLoadData.ObjectCallBack() {
                    @Override
                    public void onResponse(String strJson) {
                        Message message = Message.obtain();
                        message.what = 560;
                        message.obj = strJson;
                        lifecycleHandler.sendMessage(message);
                    }
                });

    }

    /**
     * True while the last examinee request is a load more. It makes parseExamineeResponse append
     * instead of replacing, and makes failures roll page back.
     */
    private boolean isLoadingMore;

    /**
     * Opening the swipe menu at the end of the examinee pager loads the next page.
     */
    @Override
    public void onMenuOpen() {
        // isLoadingMore is set before page is incremented and the request sent, because both the
        // response and the failure handlers read it.
        isLoadingMore = true;
        page++;
        loadExamineeList(changeStatus, page, pageSize);
    }

    @BindView(R.id.card_first_examiner)
    CardView cardFirstExaminer;
    @BindView(R.id.cl_lv_bottom_container)
    ConstraintLayout clLvBottomContainer;
    @BindView(R.id.tv_first_examiner_submit)
    TextView tvFirstExaminerSubmit;
    @BindView(R.id.clip_viewpager)
    ClipViewPager clipViewpager;
    @BindView(R.id.swipe_menu)
    SwipeMenuLayout swipeMenuLayout;
    /**
     * Examinee rows of every loaded page, in pager order.
     */
    private List<ScoreEnteringExamineeItemBean> examineeItems;
    /**
     * Latest info block; null until a page carrying info arrives.
     */
    private ScoreEnteringExamineeInfoBean examineeInfo;
    // 组别名称
    private String rank;
    /**
     * Per-subject score popup; a new one is built on each showScorePopup call.
     */
    private ChooseScoreResultPop scorePop;

    @Override
    public void onItemStateChanged(int position, boolean isSelected, View view) {
        // A selecting click flips the row's scoreIsSelected flag and redraws. With an anchor view
        // the score popup then opens, and showScorePopup sets the flag true again, so it ends up
        // true while the popup is open either way.
        ScoreEnteringSubjectItemBean subjectItemBean = subjectItems.get(position);
        if (isSelected) {//选择成绩
            subjectItemBean.setScoreIsSelected(!subjectItemBean.isScoreIsSelected());
            subjectAdapter.notifyDataSetChanged();
        }
        if (null != view) {
            showScorePopup(view, isSelected, position);
        }
    }

    private List<ScoreEnteringChooseChangeBean> scoreResultList;//是否合格弹框

    /**
     * 选择小项成绩
     */
    private void showScorePopup(View view, boolean isSelected, int position) {
        if (scorePop != null && scorePop.isShowing()) {
            scorePop.dismiss();
        }
        // The list is rebuilt on every call so the mark matches this row's current score.
        scoreResultList = new ArrayList<>();
        // A stored "Y" maps to 1 and "N" to 2. Any other score leaves -1, so no entry is marked.
        int selectPos = -1;//默认选中状态
        String localScore = subjectItems.get(position).getScore();
        if (!TextUtils.isEmpty(localScore)) {
            if ("Y".equalsIgnoreCase(localScore)) {
                selectPos = 1;
            } else if ("N".equalsIgnoreCase(localScore)) {
                selectPos = 2;
            }
        }
        String[] scores = getResources().getStringArray(R.array.score_entering_choose_score_status);
        for (int i = 0; i < scores.length; i++) {
            ScoreEnteringChooseChangeBean enteringChooseChangeBean = new ScoreEnteringChooseChangeBean();
            enteringChooseChangeBean.setText(scores[i]);
            enteringChooseChangeBean.setChoose(i == selectPos);
            scoreResultList.add(enteringChooseChangeBean);
        }
        scorePop = new ChooseScoreResultPop(activity, scoreResultList);
        // Choosing 1 or 2 clears the server score and stores "Y" or "N" as localScore.
        // onItemSubmitClick sends localScore when the row has score_is_select "Y". Other positions
        // leave the row's scores unchanged.
        scorePop.setmOnItemClickListener(selectStatusPos -> {
            if (selectStatusPos == 1) {
                subjectItems.get(position).setScore("");
                subjectItems.get(position).setLocalScore("Y");
            } else if (selectStatusPos == 2) {
                subjectItems.get(position).setScore("");
                subjectItems.get(position).setLocalScore("N");
            }
            // A selecting click is undone here as well as on dismiss.
            if (isSelected) {//选择成绩为disselected状态
                subjectItems.get(position).setScoreIsSelected(false);
            }
            subjectAdapter = new ScoreEnteringSubjectAdapter(activity, subjectItems, R.layout.item_score_entering_subject_adapter);
            subjectAdapter.setExaminerMode(isFirstExaminer);
            subjectAdapter.setItemClickListener(this);
            mSubjectListview.setAdapter(subjectAdapter);
        });
        scorePop.setOnDismissListener(() -> {
            if (isSelected) {
                subjectItems.get(position).setScoreIsSelected(false);
                subjectAdapter.notifyDataSetChanged();
            }
        });
        // The row stays highlighted while the popup is up; the dismiss listener clears it.
        if (isSelected) {
            subjectItems.get(position).setScoreIsSelected(true);
            subjectAdapter.notifyDataSetChanged();
        }
        // The popup goes below the anchor when the space under it fits the popup height plus 20
        // px, else above. Example: screen height 1920, anchor bottom at 1500, popup 300 high gives
        // 420 ≥ 320, so it shows below at y 1500. With the anchor bottom at 1700 (220 left) it
        // goes above instead.
        int[] position1 = new int[2];
        view.getLocationOnScreen(position1);
        int[] ints = scorePop.getContentSize();
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        int screenHeight = outMetrics.heightPixels;
        int h = position1[1] + view.getHeight();
        int surplusH = screenHeight - h;
        if (surplusH >= ints[1] + 20) {
            scorePop.updateArrow(true);
            // x centers the popup on the anchor: left + width / 2 − popupWidth / 2.
            scorePop.showAtLocation(view, Gravity.NO_GRAVITY,
                    position1[0] + view.getWidth() / 2 - ints[0] / 2,
                    position1[1] + view.getHeight());
        } else {
            scorePop.updateArrow(false);
            // The size is read again after updateArrow(false), and that height sets how far above
            // the anchor's top the popup starts.
            ints = scorePop.getContentSize();
            scorePop.showAtLocation(view, Gravity.NO_GRAVITY,
                    position1[0] + view.getWidth() / 2 - ints[0] / 2,
                    position1[1] - ints[1]);
        }
    }

    @BindView(R.id.tv_submit_times)
    TextView tvSubmitTimes;
    @BindView(R.id.tv_submit_tips)
    TextView tvSubmitTips;

    /**
     * 展示选择框
     */
    private void showChooseStatusDialog() {
        // Does nothing once the global agreement flag is set. Otherwise the dialog is created
        // once, starting unchecked, and shown again on each call. Its isChecked state gates the
        // submit actions in onViewClicked and onItemSubmitClick.
        if (MyAppliction.isPrivacyAgreed) return;
        if (chooseStatusDialog == null) {
            chooseStatusDialog = new ScoreChooseStatusDialog(activity);
            chooseStatusDialog.setChecked(false);
            // The dialog's text link opens examinerRulesUrl through FocusLink with action "WAP",
            // or toasts while that URL is still empty.
            chooseStatusDialog.setTextClickListener(view -> {

                if (TextUtils.isEmpty(examinerRulesUrl)) {
                    toast(R.string.common_ept_content);
                    return;
                }
                FocusLink.handleAction(activity, "WAP", examinerRulesUrl, "");
            });
        }
        chooseStatusDialog.show();
    }

    @OnClick({R.id.tv_choose_total_score, R.id.iv_choose_total_score, R.id.tv_choose_change, R.id.iv_choose_change, R.id.tv_first_examiner_submit, R.id.cl_submit_container})
    public void onViewClicked(View view) {
        // Each icon and label pair shares a case, so both act as one control.
        switch (view.getId()) {
            //两个按钮选项切换
            case R.id.iv_choose_change:
            case R.id.tv_choose_change:
                // Toggles the filter popup as a dropdown under its label.
                if (chooseChangePop.isShowing()) {
                    chooseChangePop.dismiss();
                } else {
                    chooseChangePop.showAsDropDown(tvChooseChange);
                }
                break;
            case R.id.iv_choose_total_score:
            case R.id.tv_choose_total_score:
                // A hidden arrow means updateSubjectData found a total already stored, so clicks
                // here are ignored.
                if (ivChooseTotalScore.getVisibility() != View.VISIBLE)
                    return;

                // Builds the popup on first use; the arrow icon tracks whether it is open.
                showScoreResultPop();
                if (totalScorePop.isShowing()) {
                    totalScorePop.dismiss();
                    ivChooseTotalScore.setImageResource(R.mipmap.icon_arrow_down_blue);
                } else {
                    totalScorePop.showAsDropDown(tvChooseTotalScore);
                    ivChooseTotalScore.setImageResource(R.mipmap.icon_arrow_up_blue);
                }
                break;
            case R.id.tv_first_examiner_submit:
                // The first-examiner submit needs a Y/N total picked in the popup. Unless the
                // global agreement flag is set, it also needs a checked agreement dialog.
                if (TextUtils.isEmpty(totalScoreStatus)) {
                    toast(R.string.score_entering_choose_score_tips);
                    return;
                }
                // isPrivacyAgreed is tested first. When it is true the dialog was never created,
                // and isChecked is not reached.
                if (!MyAppliction.isPrivacyAgreed && !chooseStatusDialog.isChecked()) {
                    showChooseStatusDialog();
                    return;
                }
                submitFirstExaminer(totalScoreStatus);
                break;
            case R.id.cl_submit_container:
                if (!MyAppliction.isPrivacyAgreed && !chooseStatusDialog.isChecked()) {
                    showChooseStatusDialog();
                    return;
                }
                // The public-submit bar only asks for submit info here; showConfirmDialog shows
                // the answer.
                requestSubmitInfo();
                break;
            case R.id.tv_right:
                if (TextUtils.isEmpty(helpUrl)) {
                    toast(R.string.common_ept_content);
                    return;
                }
                FocusLink.handleAction(activity, "WAP", helpUrl, "");
                break;
            default:
                break;
        }
    }

    private String totalScoreStatus = "";//第一考官提交成绩状态----合格或不合格
    /**
     * Registration id of the current examinee. It is set from examineeItems and read by the
     * subject, first-examiner and second-examiner URLs.
     */
    private String baomingId;
    /**
     * Row the latest picture, video or submit action refers to; onGetToImage and onVideoResult
     * write into this row when their result arrives.
     */
    private int currentSubjectPos = 0;
    /**
     * Pager index of the current examinee; reset to 0 on refresh.
     */
    private int currentExamineePos = 0;

    @Override
    public void onMenuClose() {

    }

    /**
     * 第一考官提交总成绩
     */
    private void submitFirstExaminer(String score) {
        // Sends the chosen total for the current examinee; the result arrives as message 352.
        if (downloader == null) {
            downloader = new OkDownLoadData(getClass().getName());
        }
        showProgress();
        downloader.get(
                OkNetUrl.getFirstExaminerSubmitUrl(uid, baomingId, score, applyId),
                new OkDownLoadData.ObjectCallBack() {
                    @Override
                    public void onResponse(String strJson) {
                        Message message = Message.obtain();
                        message.what = 352;
                        message.obj = strJson;
                        lifecycleHandler.sendMessage(message);
                    }
                });

    }

    private void handleSubmitResponse(String strJson) {
        hideProgress();
        // Handles message 352. The server message is shown on error and on success; only success
        // reloads the subject list, so the header reflects the stored total.
        NetInfo netInfo = GsonUtils.fromJsonString(strJson, NetInfo.class);
        if (null == netInfo) {
            toast(R.string.no_net);
            return;
        }
        if (netInfo.error != 0) {
            ToastUtils.showShort(activity, netInfo.message);
            return;
        }
        ToastUtils.showShort(activity, netInfo.message);

        loadSubjectList();
    }

    /**
     * 副考官提交小项成绩，有图片时一并上传
     */
    private void submitScoreForSecondExaminer(String score, File picFile, String subjectId, String subject, String rank, String ipfsHash, String videoUrl, String coverUrl) {
        // Last step of a subject submit. ipfsHash, videoUrl and coverUrl are empty strings when
        // there is no video. A picture makes it a multipart upload with the file under "pic"
        // (message 384); without one it is a plain GET (385). Both results go to
        // handleSecondSubmitResponse.
        LogUtils.error("ScoreEnteringActivity", "submitScoreForSecondExaminer:subjectId:" + subjectId);
        if (downloader == null) {
            downloader = new OkDownLoadData(getClass().getName());
        }
        showProgress();
        String url = OkNetUrl.getSecondExaminerSubmitUrl(uid, baomingId, score, subjectId, subject, rank, ipfsHash, videoUrl, coverUrl);
        if (null != picFile) {
            Map<String, File> files = new HashMap<>(8);
            files.put("pic", picFile);
            downloader.parameterPicAndVideo(url, null, files, null,
                    new OkDownLoadData.ObjectCallBack() {
                        @Override
                        public void onResponse(String strJson) {
                            Message message = Message.obtain();
                            message.what = 384;
                            message.obj = strJson;
                            lifecycleHandler.sendMessage(message);
                        }
                    });
        } else {
            downloader.get(
                    url,
                    new OkDownLoadData.ObjectCallBack() {
                        @Override
                        public void onResponse(String strJson) {
                            Message message = Message.obtain();
                            message.what = 385;
                            message.obj = strJson;
                            lifecycleHandler.sendMessage(message);
                        }
                    });
        }
    }

    /**
     * 副考官提交成绩结果
     */
    private void handleSecondSubmitResponse(String strJson) {
        // The server message is shown for success and error alike. Only error 0 reloads the
        // subjects, so the row shows its submitted state.
        hideProgress();
        NetInfo netInfo = GsonUtils.fromJsonString(strJson, NetInfo.class);
        if (null == netInfo) {
            toast(R.string.no_net);
            return;
        }
        LogUtils.error("ScoreEnteringActivity", "副考官有图片提交成绩完成:" + netInfo.toString());
        toast(netInfo.message);
        if (netInfo.error == 0)
            loadSubjectList();
    }

    /**
     * 提交前获取提交信息
     */
    private void requestSubmitInfo() {
        // Asks for the public-submit info; the answer arrives as message 368.
        if (downloader == null) {
            downloader = new OkDownLoadData(getClass().getName());
        }
        showProgress();
        downloader.get(OkNetUrl.buildSubmitPublicActionUrl(uid, applyId),
                new OkDownLoadData.ObjectCallBack() {
                    @Override
                    public void onResponse(String strJson) {
                        Message message = Message.obtain();
                        message.what = 368;
                        message.obj = strJson;
                        lifecycleHandler.sendMessage(message);
                    }
                });
    }

    private void showConfirmDialog(String msg) {
        hideProgress();
        // Shows the server message in a confirm dialog; nothing more is sent from here.
        NetInfo netInfo = GsonUtils.fromJsonString(msg, NetInfo.class);
        if (null == netInfo) {
            toast(R.string.no_net);
            return;
        }
        dialogShowMessage(null, netInfo.message, getString(R.string.common_confirm));
    }

    /**
     * Passed as the count argument of the signature URL by onItemSubmitClick.
     */
    private static final String TECENT_YUN_UPLOAD_SIGN = "teenagers_rank_score_video";
    /**
     * Created lazily in uploadFileToTecent and reused for each upload.
     */
    private TXUGCPublish tencentPublisher = null;

    @Override
    public void onItemScoreClick(int position) {
        // Remembers the row so onGetToImage, which accepts only where 304, can attach the picked
        // image to it.
        currentSubjectPos = position;
        // The size limit for where 304 is 1024 × 1024 × 2 = 2,097,152 bytes.
        setCheckMaxLength(304, 1024L * 1024L * 2L);
        showFromWhere(304);
    }

    @Override
    public void onItemCancelClick(int position) {
        currentSubjectPos = position;
        // showVideoPop(320) pairs with onVideoResult, which accepts only where 320.
        showVideoPop(320);
    }

    @Override
    public void onItemSubmitClick(int position) {
        // Validates the row, then starts one of two chains. With a recorded video it runs sign,
        // publish, then submit; without one it submits directly with empty video fields.
        currentSubjectPos = position;
        ScoreEnteringSubjectItemBean subjectBean = subjectItems.get(position);
        LogUtils.error("ScoreEnteringActivity", "clickSubmit:subjectId:" + subjectBean.getSubject_id());
        String enterScore;
        // score_is_select "Y" means the score comes from the popup's localScore, which must be
        // set. Otherwise the server score is sent as it is, even if empty.
        if ("Y".equalsIgnoreCase(subjectBean.getScore_is_select())) {
            enterScore = subjectBean.getLocalScore();
            if (TextUtils.isEmpty(enterScore)) {
                toast(getString(R.string.score_entering_choose_score_tips));
                return;
            }
        } else {
            enterScore = subjectBean.getScore();
        }
        File picFile = subjectBean.getPicFile();
        File videoFile = subjectBean.getVideoFile();
        // A row with no server pic needs a local picture; a row that has one needs a local video
        // instead. onGetToImage blanks pic when it stores a file, so a row with a freshly picked
        // image passes the first check.
        if (TextUtils.isEmpty(subjectBean.getPic())) {
            if (null == picFile) {
                toast(getString(R.string.score_entering_choose_score_pic));
                return;
            }
        } else {
            if (null == videoFile) {
                toast(getString(R.string.score_entering_choose_score_video));
                return;
            }
        }
        if (null == examineeInfo) {
            toast(getString(R.string.common_syserror_exc));
            return;
        }
        // The subject name comes from the examinee info item, not from the row.
        String subject = examineeInfo.getItem();
        if (TextUtils.isEmpty(subject)) {
            toast(getString(R.string.common_syserror_exc));
            return;
        }
        // Same agreement gate as the other submit paths.
        if (!MyAppliction.isPrivacyAgreed && !chooseStatusDialog.isChecked()) {
            showChooseStatusDialog();
            return;
        }
        if (videoFile != null && videoFile.exists()) {
            // The cover is the row's first frame, saved in the cache dir under the video name plus
            // the current millis: a.mp4 at millis 123 gives a.mp4123.jpg.
            getTecentYunUploadSign(TECENT_YUN_UPLOAD_SIGN, videoFile, saveBitmap(subjectBean.getVideoFirstPic(), getCacheDir().getAbsolutePath(), videoFile.getName() + System.currentTimeMillis() + ".jpg"), enterScore, picFile, subjectBean.getSubject_id(), subject);
        } else {
            submitScoreForSecondExaminer(enterScore, picFile, subjectBean.getSubject_id(), subject, rank, "", "", "");
        }
    }

    private CountDownTimer countDownTimer;

    @Override
    protected void onVideoResult(int where, File file, Uri uri) {
        // Only a where of 320 with an existing file is accepted; other results are ignored.
        if (file != null && file.exists() && where == 320) {
            ScoreEnteringSubjectItemBean bean = subjectItems.get(currentSubjectPos);
            // The thumbnail stored on the row is saved later as the upload cover in
            // onItemSubmitClick.
            Bitmap bitmap = createVideoThumbnail(file);
            bean.setVideoFile(file);
            bean.setVideoFirstPic(bitmap);
            bean.setCover("");

            // set writes back the same object, which was already edited in place; the adapter
            // rebuild then shows the new video.
            subjectItems.set(currentSubjectPos, bean);
            subjectAdapter = new ScoreEnteringSubjectAdapter(activity, subjectItems, R.layout.item_score_entering_subject_adapter);
            subjectAdapter.setExaminerMode(isFirstExaminer);
            subjectAdapter.setItemClickListener(this);
            mSubjectListview.setAdapter(subjectAdapter);
        }
    }

    @Override
    public void onGetToImage(int where, File file, Uri uri) {
        // Only where 304 with an existing file is accepted. The file goes into the row and pic is
        // blanked, which makes onItemSubmitClick require picFile rather than videoFile.
        if (file != null && file.exists() && where == 304) {
            ScoreEnteringSubjectItemBean bean = subjectItems.get(currentSubjectPos);
            bean.setPicFile(file);
            bean.setPic("");

            subjectItems.set(currentSubjectPos, bean);
            subjectAdapter = new ScoreEnteringSubjectAdapter(activity, subjectItems, R.layout.item_score_entering_subject_adapter);
            subjectAdapter.setExaminerMode(isFirstExaminer);
            subjectAdapter.setItemClickListener(this);
            mSubjectListview.setAdapter(subjectAdapter);
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled first, so no more ticks post to the handler once the screen is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
