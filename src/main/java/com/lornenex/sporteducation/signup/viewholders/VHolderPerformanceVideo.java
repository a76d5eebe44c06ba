/*
 * Performance record row with two modes chosen by picDatas. When picDatas is empty, the row shows
 * the subject, a coloured score, a score-card image and a video cover. When picDatas holds
 * comma-separated image URLs, the row shows up to three thumbnails plus a "more" marker if there
 * are more than three. Taps open the card image in PhotoSimpleActivity, the video in
 * VideoActivity, or the picture list in PhotoViewDialog.
 */
package com.lornenex.sporteducation.signup.viewholders;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.lornenex.baselib.GlideApp;
import com.lornenex.common.widget.PhotoViewDialog;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.activitys.PhotoSimpleActivity;
import com.lornenex.sporteducation.bobao.VideoActivity;
import com.lornenex.sporteducation.signup.jsonbeans.PerformanceVideoList.Data.ScoreData;
import com.lornenex.sporteducation.utils.GlideUtils;
import com.zy.libs.recycler_view.AbsViewHolder;

import java.util.Arrays;
import java.util.Map;

/**
 * 占位组件 VHolderPerformanceVideo
 */
public class VHolderPerformanceVideo extends AbsViewHolder<View, ScoreData> {

    //视频
    private TextView itemNameView;//项目名称
    private TextView scoreView;//成绩（带颜色）
    private ImageView cardImageView;//成绩卡图片
    private ImageView videoCoverView;//视频截图
    //图片
    private ImageView cardPicOne;
    private ImageView cardPicTwo;
    private ImageView cardPicThree;
    private ImageView cardPicMore;
    private Group videoGroup;
    private Group cardGroup;

    @Override
    protected Object getRootView() {
        return R.layout.item_performance_video;
    }

    @Override
    protected void onRootViewCreate(View rootView, Map<String, Object> other) {
        itemNameView = (TextView) findView(R.id.item_name);
        scoreView = (TextView) findView(R.id.performance_value);
        cardPicOne = (ImageView) findViewAndBindClick(R.id.ivPicOne);
        cardPicTwo = (ImageView) findViewAndBindClick(R.id.ivPicTwo);
        videoGroup = (Group) findView(R.id.groupVideo);
        cardGroup = (Group) findView(R.id.groupCard);
        cardPicThree = (ImageView) findViewAndBindClick(R.id.ivPicThree);
        cardPicMore = (ImageView) findViewAndBindClick(R.id.ivPicMore);
        //视频
        cardImageView = (ImageView) findViewAndBindClick(R.id.performance_card);
        videoCoverView = (ImageView) findViewAndBindClick(R.id.performance_video);
    }

    @Override
    public void onBindViewHolder(View holder, ScoreData entity, int position, Map<String, Object> other) {
        // An empty picDatas selects video mode, and anything else selects picture mode.
        if (TextUtils.isEmpty(entity.picDatas)) {
            videoGroup.setVisibility(View.VISIBLE);
            cardGroup.setVisibility(View.GONE);
            // The more marker is hidden in video mode, and picture mode sets it from the picture
            // count.
            cardPicMore.setVisibility(View.GONE);
            itemNameView.setText(entity.getSubject());
            scoreView.setText(entity.getScore());
            int parseColor = Color.parseColor(entity.getColor());
            scoreView.setTextColor(parseColor);
            // The card image and cover load only when a video URL is present; otherwise both are
            // emptied, as the row may have shown another record's.
            if (!TextUtils.isEmpty(entity.getVideo())) {
                GlideUtils
                        .loadImageWithGifSupport(getActivity(), entity.getPic(), cardImageView);
                GlideUtils.loadImageWithGifSupport(getActivity(), entity.getCover(),
                        videoCoverView);
            } else {
                GlideApp.with(getActivity()).clear(cardImageView);
                GlideApp.with(getActivity()).clear(videoCoverView);
            }
        } else {
            videoGroup.setVisibility(View.GONE);
            cardGroup.setVisibility(View.VISIBLE);
            // Picture mode replaces the subject with the fixed label "成绩卡图片" (score-card
            // pictures).
            itemNameView.setText("成绩卡图片");
            // Example: "a,b,c,d" splits into 4 parts, which loads three thumbnails and shows the
            // more marker. "a" loads slot one, clears slots two and three and hides the marker. A
            // string of only commas splits into an empty array, which the length check below
            // handles.
            String[] pics = entity.picDatas.split(",");
            if (pics.length > 0)
                GlideUtils.loadImageWithGifSupport(getActivity(), pics[0], cardPicOne);
            if (pics.length > 1)
                GlideUtils.loadImageWithGifSupport(getActivity(), pics[1], cardPicTwo);
            else GlideApp.with(getActivity()).clear(cardPicTwo);
            if (pics.length > 2)
                GlideUtils.loadImageWithGifSupport(getActivity(), pics[2],
                        cardPicThree);
            else GlideApp.with(getActivity()).clear(cardPicThree);
            if (pics.length > 3)
                cardPicMore.setVisibility(View.VISIBLE);
            else cardPicMore.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onClickView(View holder, View view, ScoreData entity, int position,
                               Map<String, Object> other) {
        if (view == cardImageView) {
            //查看大图
            Intent intent = new Intent();
            // The photo screen receives only the single "pic" URL, not picDatas.
            intent.putExtra("pic", entity.getPic());
            intent.setClass(getActivity(), PhotoSimpleActivity.class);
            getActivity().startActivity(intent);
        } else if (view == videoCoverView) {
            // Without a video URL, a tap on the cover does nothing.
            if (TextUtils.isEmpty(entity.getVideo())) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("url", entity.getVideo());
            intent.setClass(getActivity(), VideoActivity.class);
            getActivity().startActivity(intent);
        } else if (view == cardPicOne) {
            // Each picture slot opens the whole list at its own index: one opens 0, two opens 1,
            // three opens 2. A slot with no picture of its own opens nothing.
            String picDatas = entity.picDatas;
            if (!TextUtils.isEmpty(picDatas)) {
                String[] pics = picDatas.split(",");
                PhotoViewDialog.INSTANCE.showPhoto(getActivity(), Arrays.asList(pics), 0);
            }
        } else if (view == cardPicTwo) {
            String picDatas = entity.picDatas;
            if (!TextUtils.isEmpty(picDatas)) {
                String[] pics = picDatas.split(",");
                if (pics.length > 1) {
                    PhotoViewDialog.INSTANCE.showPhoto(getActivity(), Arrays.asList(pics), 1);
                }
            }
        } else if (view == cardPicThree) {
            String picDatas = entity.picDatas;
            if (!TextUtils.isEmpty(picDatas)) {
                String[] pics = picDatas.split(",");
                if (pics.length > 2) {
                    PhotoViewDialog.INSTANCE.showPhoto(getActivity(), Arrays.asList(pics), 2);
                }
            }
        } else if (view == cardPicMore) {
            // The more marker opens the full list starting from the first picture.
            String picDatas = entity.picDatas;
            if (!TextUtils.isEmpty(picDatas)) {
                String[] pics = picDatas.split(",");
                PhotoViewDialog.INSTANCE.showPhoto(getActivity(), Arrays.asList(pics), 0);
            }
        }
    }
}
