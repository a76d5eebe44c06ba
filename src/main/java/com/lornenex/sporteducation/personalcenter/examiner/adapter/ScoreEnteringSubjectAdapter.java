/*
 * Binds each subject row of a score-entry screen in one of two modes. In examiner mode the row is
 * read-only: the examiner name is shown, the score is a badge with no click, and tapping the
 * picture or cover opens a photo viewer or video player; submit is hidden. Otherwise server values
 * (score, pic, cover) take priority and local choices (localScore, picFile, videoFirstPic) are
 * shown only when the server value is empty. Each action is clickable only when the bean's
 * matching *_is_select flag equals "Y", ignoring case, and then reports the row position to the
 * listener. convert runs score, picture, video and submit binding in that order, and each step
 * resets its own views because holders are recycled.
 */
package com.lornenex.sporteducation.personalcenter.examiner.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.LevelListDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lornenex.baselib.GlideApp;
import com.lornenex.baselib.common.adapter.CommonAdapter;
import com.lornenex.baselib.common.adapter.ViewHolder;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.activitys.PhotoSimpleActivity;
import com.lornenex.sporteducation.personalcenter.examiner.beans.ScoreEnteringSubjectItemBean;
import com.lornenex.sporteducation.personalcenter.examiner.interfaces.ScoreEnteringItemClickListener;

import java.io.File;
import java.util.List;

public class ScoreEnteringSubjectAdapter extends CommonAdapter<ScoreEnteringSubjectItemBean> {
    /**
     * Receives score, picture, video and submit taps; while it is null every such tap is ignored.
     */
    private ScoreEnteringItemClickListener itemClickListener;
    /**
     * Applies to all rows, so the list must be rebound after it changes.
     */
    private boolean examinerMode = false;

    public ScoreEnteringSubjectAdapter(Context context, List<ScoreEnteringSubjectItemBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, ScoreEnteringSubjectItemBean data, int position) {
        String subject = data.getSubject();
        holder.setTextById(R.id.tv_project, emptyIfNull(subject));

        TextView tvExaminerTips = (TextView) holder.findView(R.id.tv_examiner_tips);
        TextView tvExaminer = (TextView) holder.findView(R.id.tv_examiner);
        // INVISIBLE keeps the examiner label's space, so the row layout does not shift between the
        // two modes.
        if (examinerMode) {
            tvExaminerTips.setVisibility(View.VISIBLE);
            tvExaminer.setVisibility(View.VISIBLE);
            tvExaminer.setText(emptyIfNull(data.getRealname()));
        } else {
            tvExaminerTips.setVisibility(View.INVISIBLE);
            tvExaminer.setVisibility(View.INVISIBLE);
        }

        bindScore(holder, data, position);

        bindPic(holder, data, position);

        bindVideo(holder, data, position);

        bindSubmit(holder, data, position);

    }

    /**
     * Uses two score areas. cl_score_container holds the not-yet-graded choice, either pickable or
     * a local pick, and cl_score shows a score that came from the server. Outside examiner mode
     * exactly one of them is visible, and only the visible one can take a click.
     */
    private void bindScore(ViewHolder holder, ScoreEnteringSubjectItemBean data, int position) {
        String score = data.getScore();
        ConstraintLayout clScore = (ConstraintLayout) holder.findView(R.id.cl_score);
        TextView tvScore = (TextView) holder.findView(R.id.tv_score);
        ImageView ivScoreStatus = (ImageView) holder.findView(R.id.iv_score_status);

        ConstraintLayout clScoreContainer = (ConstraintLayout) holder.findView(R.id.cl_score_container);
        TextView tvChooseScore = (TextView) holder.findView(R.id.tv_choose_score);
        ImageView ivChooseScore = (ImageView) holder.findView(R.id.iv_choose_score);
        // The array needs at least three entries. Index 0 is shown when there is no score, index 1
        // for "Y" and index 2 for any other non-empty value.
        String[] scoreStatuses = mContext.getResources().getStringArray(R.array.score_entering_choose_score_status);

        if (examinerMode) {
            clScoreContainer.setVisibility(View.INVISIBLE);
            clScoreContainer.setOnClickListener(null);

            clScore.setVisibility(View.VISIBLE);
            clScore.setOnClickListener(null);

            ivScoreStatus.setVisibility(View.INVISIBLE);

            // The cast requires cl_score's background to be a LevelListDrawable. Examiner mode
            // always uses level 0, the same level used below when cl_score is hidden.
            LevelListDrawable clScoreDrawable = (LevelListDrawable) clScore.getBackground();
            clScoreDrawable.setLevel(0);

            if (TextUtils.isEmpty(score)) {
                tvChooseScore.setText(scoreStatuses[0]);
                tvScore.setText(scoreStatuses[0]);
                tvScore.setSelected(false);
            } else {
                // The match ignores case, so "y" counts as "Y". Any other non-empty value, such as
                // "N" or "x", shows entry 2.
                if ("Y".equalsIgnoreCase(score)) {
                    tvScore.setText(scoreStatuses[1]);
                    tvScore.setSelected(true);
                } else {
                    tvScore.setText(scoreStatuses[2]);
                    tvScore.setSelected(false);
                }
            }
            return;
        }

        // The choose arrow's selected state mirrors the bean flag whether or not the arrow ends up
        // visible.
        boolean isSelected = data.isScoreIsSelected();
        ivChooseScore.setSelected(isSelected);

        clScore.setVisibility(View.INVISIBLE);
        if (TextUtils.isEmpty(score)) {
            //老师未评分
            clScore.setVisibility(View.INVISIBLE);
            clScoreContainer.setVisibility(View.VISIBLE);

            String localScore = data.getLocalScore();
            // With no local pick the arrow stays visible and the placeholder text is shown. With a
            // local "Y" or "N" the arrow is hidden and the matching text is shown.
            if (TextUtils.isEmpty(localScore)) {
                //可以选择评分
                ivChooseScore.setVisibility(View.VISIBLE);
                tvChooseScore.setText(scoreStatuses[0]);
            } else {
                //本地评分
                ivChooseScore.setVisibility(View.INVISIBLE);

                if ("Y".equalsIgnoreCase(localScore)) {
                    tvChooseScore.setText(scoreStatuses[1]);
                } else if ("N".equalsIgnoreCase(localScore)) {
                    tvChooseScore.setText(scoreStatuses[2]);
                }
            }

        } else {
            //老师已评分
            clScore.setVisibility(View.VISIBLE);
            clScoreContainer.setVisibility(View.INVISIBLE);

            if ("Y".equalsIgnoreCase(score)) {
                tvScore.setText(scoreStatuses[1]);
                tvScore.setSelected(true);
                ivScoreStatus.setSelected(true);
            } else {
                tvScore.setText(scoreStatuses[2]);
                tvScore.setSelected(false);
                ivScoreStatus.setSelected(false);
            }
        }

        // The background level and status icon follow whichever area is visible. For a server
        // score of "y", cl_score gets level 1 and a selected icon, and any other value gets level
        // 2. If cl_score is hidden, the icon is GONE and the level is 0.
        LevelListDrawable clScoreDrawable = (LevelListDrawable) clScore.getBackground();
        if (clScore.getVisibility() == View.VISIBLE) {
            ivScoreStatus.setVisibility(View.VISIBLE);
            if ("Y".equalsIgnoreCase(score)) {
                clScoreDrawable.setLevel(1);
                ivScoreStatus.setSelected(true);
            } else {
                clScoreDrawable.setLevel(2);
                ivScoreStatus.setSelected(false);
            }
        } else {
            ivScoreStatus.setVisibility(View.GONE);
            clScoreDrawable.setLevel(0);
        }

        // The boolean passed to onItemStateChanged tells which area was tapped: true for the
        // choose container and false for the graded score. With score_is_select not "Y", neither
        // area is clickable.
        if (clScoreContainer.getVisibility() == View.VISIBLE) {
            clScore.setOnClickListener(null);
            if ("Y".equalsIgnoreCase(data.getScore_is_select())) {
                clScoreContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemStateChanged(position, true, v);
                        }
                    }
                });
            } else {
                clScoreContainer.setOnClickListener(null);
            }
        } else {
            clScoreContainer.setOnClickListener(null);
            if ("Y".equalsIgnoreCase(data.getScore_is_select())) {
                clScore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemStateChanged(position, false, v);
                        }
                    }
                });
            } else {
                clScore.setOnClickListener(null);
            }
        }
    }

    /**
     * A server picture URL takes priority over a local picFile. With neither, the add text is
     * shown instead of the image. The status icon appears only for a server picture.
     */
    private void bindPic(ViewHolder holder, ScoreEnteringSubjectItemBean data, final int position) {
        String pic = data.getPic();
        ImageView ivPic = ((ImageView) holder.findView(R.id.iv_pic));
        TextView tvAddPic = (TextView) holder.findView(R.id.tv_add_pic);
        ImageView ivPicStatus = (ImageView) holder.findView(R.id.iv_pic_status);

        ivPicStatus.setVisibility(View.GONE);

        if (examinerMode) {
            tvAddPic.setVisibility(View.GONE);
            ivPicStatus.setVisibility(View.VISIBLE);

            ivPic.setVisibility(View.VISIBLE);
            GlideApp.with(holder.getContext()).load(pic).placeholder(R.mipmap.zhan_course_new).error(R.mipmap.zhan_course_new).into(ivPic);

            // In examiner mode a tap opens the viewer with the URL; openPhoto does nothing when
            // the URL is empty.
            ivPic.setOnClickListener(v -> openPhoto(pic, v));
            tvAddPic.setOnClickListener(null);
            return;
        }

        File picFile = data.getPicFile();
        if (TextUtils.isEmpty(pic)) {
            if (picFile == null) {
                ivPic.setVisibility(View.INVISIBLE);
                tvAddPic.setVisibility(View.VISIBLE);
            } else {
                ivPic.setVisibility(View.VISIBLE);
                tvAddPic.setVisibility(View.GONE);

                GlideApp.with(holder.getContext()).load(picFile).placeholder(R.mipmap.zhan_course_new).error(R.mipmap.zhan_course_new).into(ivPic);
            }
        } else {
            ivPicStatus.setVisibility(View.VISIBLE);

            ivPic.setVisibility(View.VISIBLE);
            tvAddPic.setVisibility(View.GONE);
            GlideApp.with(holder.getContext()).load(pic).placeholder(R.mipmap.zhan_course_new).error(R.mipmap.zhan_course_new).into(ivPic);
        }

        // Only one of the two views gets a listener. The choice follows tvAddPic's visibility as
        // set just above, and both paths report through onItemScoreClick.
        if ("Y".equalsIgnoreCase(data.getPic_is_select())) {
            if (tvAddPic.getVisibility() == View.VISIBLE) {
                ivPic.setOnClickListener(null);
                tvAddPic.setOnClickListener(v -> onPicAddClick(position, v));
            } else {
                tvAddPic.setOnClickListener(null);
                ivPic.setOnClickListener(v -> onPicClick(position, v));
            }
        } else {
            tvAddPic.setOnClickListener(null);
            ivPic.setOnClickListener(null);
        }
    }

    /**
     * Mirrors bindPic. A cover URL takes priority over a locally held first-frame bitmap. The
     * video URL itself is used only in examiner mode, for playback.
     */
    private void bindVideo(ViewHolder holder, ScoreEnteringSubjectItemBean data, final int position) {
        String img = data.getCover();
        String video = data.getVideo();
        ImageView ivVideo = ((ImageView) holder.findView(R.id.iv_video));
        TextView tvAddVideo = (TextView) holder.findView(R.id.tv_add_video);
        ImageView ivVideoStatus = (ImageView) holder.findView(R.id.iv_video_status);

        ivVideoStatus.setVisibility(View.GONE);

        if (examinerMode) {
            ivVideoStatus.setVisibility(View.VISIBLE);
            ivVideo.setVisibility(View.VISIBLE);
            tvAddVideo.setVisibility(View.GONE);
            GlideApp.with(holder.getContext()).load(img).placeholder(R.mipmap.zhan_course_new).error(R.mipmap.zhan_course_new).into(ivVideo);

            ivVideo.setOnClickListener(v -> playVideo(video, img, v));
            tvAddVideo.setOnClickListener(null);
            return;
        }

        Bitmap vbVideoFirstPic = data.getVideoFirstPic();
        // An empty cover is taken to mean there is no server video, even if the video URL is set.
        if (TextUtils.isEmpty(img)) {
            if (vbVideoFirstPic == null) {
                ivVideo.setVisibility(View.INVISIBLE);
                tvAddVideo.setVisibility(View.VISIBLE);
            } else {
                ivVideo.setVisibility(View.VISIBLE);
                tvAddVideo.setVisibility(View.GONE);
                ivVideo.setImageBitmap(vbVideoFirstPic);
            }
        } else {
            ivVideoStatus.setVisibility(View.VISIBLE);

            ivVideo.setVisibility(View.VISIBLE);
            tvAddVideo.setVisibility(View.GONE);
            GlideApp.with(holder.getContext()).load(img).placeholder(R.mipmap.zhan_course_new).error(R.mipmap.zhan_course_new).into(ivVideo);
        }

        if ("Y".equalsIgnoreCase(data.getVideo_is_select())) {
            // Unlike bindPic, the choice here follows ivVideo's visibility. Both the add tap and
            // the existing-video tap report through onItemCancelClick.
            if (ivVideo.getVisibility() == View.VISIBLE) {
                tvAddVideo.setOnClickListener(null);
                ivVideo.setOnClickListener(v -> onVideoClick(position, v));
            } else {
                ivVideo.setOnClickListener(null);
                tvAddVideo.setOnClickListener(v -> onVideoAddClick(position, v));
            }
        } else {
            ivVideo.setOnClickListener(null);
            tvAddVideo.setOnClickListener(null);
        }
    }

    private void bindSubmit(ViewHolder holder, ScoreEnteringSubjectItemBean data, final int position) {
        TextView tvSubmit = (TextView) holder.findView(R.id.tv_submit);

        if (examinerMode) {
            tvSubmit.setVisibility(View.GONE);
            tvSubmit.setOnClickListener(null);
            return;
        } else {
            tvSubmit.setVisibility(View.VISIBLE);
        }

        // The submit button's selected look and its clickability both follow submit_is_select. Any
        // value other than "Y", ignoring case, leaves it unselected and inert.
        if ("Y".equalsIgnoreCase(data.getSubmit_is_select())) {
            tvSubmit.setSelected(true);
            tvSubmit.setOnClickListener(v -> onSubmitClick(position, v));
        } else {
            tvSubmit.setSelected(false);
            tvSubmit.setOnClickListener(null);
        }
    }


    /**
     * Returns "" for both null and empty input, and the input unchanged otherwise.
     */
    private String emptyIfNull(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    public void setItemClickListener(ScoreEnteringItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setExaminerMode(boolean examinerMode) {
        this.examinerMode = examinerMode;
    }

    private static void playVideo(String video, String img, View v) {
        if (!TextUtils.isEmpty(video)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(video), "video/*");
            //跳转到系统自带的视频播放器
            try {
                v.getContext().startActivity(intent);
            } catch (Exception e) {
                ToastUtils.showToast("没有默认播放器");
            }
        } else if (!TextUtils.isEmpty(img)) {
            PhotoSimpleActivity.launch(v.getContext(), img);
        }
    }

    private static void openPhoto(String pic, View v) {
        if (!TextUtils.isEmpty(pic)) {
            PhotoSimpleActivity.launch(v.getContext(), pic);
        }
    }

    /**
     * The add-video tap reports onItemCancelClick, the same callback as tapping an existing video.
     */
    private void onVideoAddClick(int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemCancelClick(position);
        }
    }

    private void onVideoClick(int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemCancelClick(position);
        }
    }

    /**
     * Wired only when submit_is_select is "Y" and the adapter is not in examiner mode.
     */
    private void onSubmitClick(int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemSubmitClick(position);
        }
    }

    /**
     * Tapping an existing picture reports onItemScoreClick, the same callback as the add-picture
     * tap.
     */
    private void onPicClick(int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemScoreClick(position);
        }
    }

    private void onPicAddClick(int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemScoreClick(position);
        }
    }

}
