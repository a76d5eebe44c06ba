/*
 * Renders one item from a TagData by writing six strings, each a tag value followed by a fixed
 * label, into six TextViews, and turns taps on eleven images into presenter.changScore calls. Each
 * setter stores its variable, raises a dirty bit and requests a rebind; executeBindings later
 * takes and clears the bits and redraws only what they cover. Taps go through OnClickListener
 * objects from the callback package that carry a numeric source id and call back into onViewClick,
 * which reads the presenter and tag current at tap time. The presenter's bit 0x1 drives no redraw,
 * because the presenter is used only for clicks.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements Listener so that the eleven callback objects can route each tap here as
 * onViewClick(sourceId, view).
 */
public class LySaishiJifenItemBindingImpl extends LySaishiJifenItemBinding implements com.lornenex.sporteducation.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Puts views that are found by id into fixed slots 18 to 27 of the 28-entry bindings
        // array; slots 0 to 17 hold the root and the views that the constructor casts and tags
        // below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.lyname, 18);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.lyChang, 19);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tvName, 20);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.imgTh, 21);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.lyDefen, 22);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.lyLanban, 23);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.lyZhugong, 24);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.lyQiangduan, 25);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.lyGaimao, 26);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.lyFangui, 27);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * These private views come from slots 1 and 4 to 17, and only executeBindings writes their
     * text or click listeners.
     */
    @NonNull
    private final android.widget.TextView tvScore;
    @NonNull
    private final android.widget.TextView tvQiangduan;
    @NonNull
    private final android.widget.ImageView imgQiangduanA;
    @NonNull
    private final android.widget.ImageView imgQiangduanB;
    @NonNull
    private final android.widget.TextView tvGaimao;
    @NonNull
    private final android.widget.ImageView imgGaimaoA;
    @NonNull
    private final android.widget.ImageView imgGaimaoB;
    @NonNull
    private final android.widget.TextView tvFangui;
    @NonNull
    private final android.widget.ImageView imgFangui;
    @NonNull
    private final android.widget.TextView tvLanban;
    @NonNull
    private final android.widget.ImageView imgLanbanA;
    @NonNull
    private final android.widget.ImageView imgLanbanB;
    @NonNull
    private final android.widget.TextView tvZhugong;
    @NonNull
    private final android.widget.ImageView imgZhugongA;
    @NonNull
    private final android.widget.ImageView imgZhugongB;
    // listener callbacks
    @Nullable
    private final android.view.View.OnClickListener listenerFangui;
    /**
     * Each listener field wraps this object with a fixed source id, assigned in the constructor,
     * and onViewClick switches on that id.
     */
    @Nullable
    private final android.view.View.OnClickListener listenerGaimaoA;
    @Nullable
    private final android.view.View.OnClickListener listenerQiangduanA;
    @Nullable
    private final android.view.View.OnClickListener listenerZhugongA;
    @Nullable
    private final android.view.View.OnClickListener listenerScoreB;
    @Nullable
    private final android.view.View.OnClickListener listenerGaimaoB;
    @Nullable
    private final android.view.View.OnClickListener listenerQiangduanB;
    @Nullable
    private final android.view.View.OnClickListener listenerZhugongB;
    @Nullable
    private final android.view.View.OnClickListener listenerLanbanB;
    @Nullable
    private final android.view.View.OnClickListener listenerLanbanA;
    @Nullable
    private final android.view.View.OnClickListener listenerScoreA;

    public LySaishiJifenItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 sizes the bindings array; mapBindings fills it from the root's view tree and uses
        // sViewsWithIds for the id-based slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private LySaishiJifenItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base-class views are cast from their slots; for example imgTh is slot 21 and lyChang
        // slot 19, as sViewsWithIds maps them. The 0 means no observable fields are tracked, which
        // is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[21]
            , (com.noober.background.view.BLLinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[18]
            , (com.noober.background.view.BLTextView) bindings[20]
            );
        this.tvQiangduan = (android.widget.TextView) bindings[10];
        // Text views get a null tag. Each image instead gets a label string that is also the
        // suffix of its row's text, so the clicked view that is passed to changScore carries that
        // label.
        this.tvQiangduan.setTag(null);
        this.imgQiangduanA = (android.widget.ImageView) bindings[11];
        // The A and B images of one row share the same tag string.
        this.imgQiangduanA.setTag("抢断");
        this.imgQiangduanB = (android.widget.ImageView) bindings[12];
        this.imgQiangduanB.setTag("抢断");
        this.tvGaimao = (android.widget.TextView) bindings[13];
        this.tvGaimao.setTag(null);
        this.imgGaimaoA = (android.widget.ImageView) bindings[14];
        this.imgGaimaoA.setTag("盖帽");
        this.imgGaimaoB = (android.widget.ImageView) bindings[15];
        this.imgGaimaoB.setTag("盖帽");
        this.tvFangui = (android.widget.TextView) bindings[16];
        this.tvFangui.setTag(null);
        this.imgFangui = (android.widget.ImageView) bindings[17];
        this.imgFangui.setTag("犯规");
        // imgScoreA and imgScoreB were already assigned by the super constructor from slots 2 and
        // 3, so they are tagged here without a cast.
        this.imgScoreA.setTag("得分");
        this.imgScoreB.setTag("得分");
        this.tvLanban = (android.widget.TextView) bindings[4];
        this.tvLanban.setTag(null);
        this.imgLanbanA = (android.widget.ImageView) bindings[5];
        this.imgLanbanA.setTag("篮板");
        this.imgLanbanB = (android.widget.ImageView) bindings[6];
        this.imgLanbanB.setTag("篮板");
        this.tvZhugong = (android.widget.TextView) bindings[7];
        this.tvZhugong.setTag(null);
        this.imgZhugongA = (android.widget.ImageView) bindings[8];
        this.imgZhugongA.setTag("助攻");
        this.imgZhugongB = (android.widget.ImageView) bindings[9];
        this.imgZhugongB.setTag("助攻");
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvScore = (android.widget.TextView) bindings[1];
        this.tvScore.setTag(null);
        // Links this binding to the root view after every slot has been mapped and tagged.
        setRootTag(root);
        // listeners
        listenerFangui = new com.lornenex.sporteducation.generated.callback.OnClickListener(this, 11);
        listenerGaimaoA = new com.lornenex.sporteducation.generated.callback.OnClickListener(this, 9);
        listenerQiangduanA = new com.lornenex.sporteducation.generated.callback.OnClickListener(this, 7);
        listenerZhugongA = new com.lornenex.sporteducation.generated.callback.OnClickListener(this, 5);
        listenerScoreB = new com.lornenex.sporteducation.generated.callback.OnClickListener(this, 2);
        listenerGaimaoB = new com.lornenex.sporteducation.generated.callback.OnClickListener(this, 10);
        listenerQiangduanB = new com.lornenex.sporteducation.generated.callback.OnClickListener(this, 8);
        listenerZhugongB = new com.lornenex.sporteducation.generated.callback.OnClickListener(this, 6);
        listenerLanbanB = new com.lornenex.sporteducation.generated.callback.OnClickListener(this, 4);
        listenerLanbanA = new com.lornenex.sporteducation.generated.callback.OnClickListener(this, 3);
        listenerScoreA = new com.lornenex.sporteducation.generated.callback.OnClickListener(this, 1);
        // Raises bit 0x4 so that the first executeBindings both attaches the listeners and writes
        // the texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone is enough, because both masks in
                // executeBindings include it (0x4 & 0x6 and 0x4 & 0x4 are both nonzero).
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means that executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 (presenter) and 4 (tag) are the only ids handled; any other id leaves both fields
        // untouched and returns false.
        if (14 == variableId) {
            setPresenter((com.lornenex.module.saishi.activity.SaishiJIfenbanActivityPresenter) variable);
        }
        else if (4 == variableId) {
            setTag((com.lornenex.module.saishi.bean.SaishiDetailRsp.KdxxData.TagData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.lornenex.module.saishi.activity.SaishiJIfenbanActivityPresenter Presenter) {
        // Raises bit 0x1, which neither mask in executeBindings (0x6 or 0x4) covers, so a new
        // presenter repaints nothing; onViewClick reads it on the next tap.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property callbacks hear about id 14 before the rebind is requested.
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setTag(@Nullable com.lornenex.module.saishi.bean.SaishiDetailRsp.KdxxData.TagData Tag) {
        // Raises bit 0x2; since 0x2 & 0x6 is nonzero, the next pass recomputes and rewrites all
        // six texts but leaves the click listeners as they are.
        this.mTag = Tag;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the constructor registered zero local fields, so there is nothing
        // to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under one lock, so a setter that runs during this pass
        // raises a fresh bit for the next pass instead of having its bit wiped here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mTag is read once, so all six texts in one pass come from the same object even if setTag
        // runs concurrently.
        com.lornenex.module.saishi.bean.SaishiDetailRsp.KdxxData.TagData tag = mTag;
        java.lang.String tagGmScore = null;
        java.lang.String tagLbScore = null;
        java.lang.String tagScore = null;
        java.lang.String tagZgScore = null;
        java.lang.String tagQdScore = null;
        java.lang.String tagFgScore = null;
        java.lang.String scoreText = null;
        java.lang.String gaimaoText = null;
        java.lang.String lanbanText = null;
        java.lang.String zhugongText = null;
        java.lang.String qiangduanText = null;
        java.lang.String fanguiText = null;

        if ((dirtyFlags & 0x6L) != 0) {

                // With a null tag the getters are skipped and all six values stay null going into
                // the concatenation below.
                if (tag != null) {
                    // read tag.gmScore
                    tagGmScore = tag.getGm_score();
                    // read tag.lbScore
                    tagLbScore = tag.getLb_score();
                    // read tag.score
                    tagScore = tag.getScore();
                    // read tag.zgScore
                    tagZgScore = tag.getZg_score();
                    // read tag.qdScore
                    tagQdScore = tag.getQd_score();
                    // read tag.fgScore
                    tagFgScore = tag.getFg_score();
                }

                // Each text is the raw tag string, a space and a label that matches the tag on the
                // row's images; for example a gm_score of "3" becomes "3" followed by the Gaimao
                // label.
                gaimaoText = tagGmScore + " 盖帽";
                lanbanText = tagLbScore + " 篮板";
                scoreText = tagScore + " 得分";
                zhugongText = tagZgScore + " 助攻";
                qiangduanText = tagQdScore + " 抢断";
                fanguiText = tagFgScore + " 犯规";
        }
        // Listeners are attached only on a full invalidation (bit 0x4), so normally just once
        // after construction. The listener fields are final, so attaching them again would change
        // nothing.
        if ((dirtyFlags & 0x4L) != 0) {

                this.imgScoreA.setOnClickListener(listenerScoreA);
                this.imgScoreB.setOnClickListener(listenerScoreB);
                this.imgQiangduanA.setOnClickListener(listenerQiangduanA);
                this.imgQiangduanB.setOnClickListener(listenerQiangduanB);
                this.imgGaimaoA.setOnClickListener(listenerGaimaoA);
                this.imgGaimaoB.setOnClickListener(listenerGaimaoB);
                this.imgFangui.setOnClickListener(listenerFangui);
                this.imgLanbanA.setOnClickListener(listenerLanbanA);
                this.imgLanbanB.setOnClickListener(listenerLanbanB);
                this.imgZhugongA.setOnClickListener(listenerZhugongA);
                this.imgZhugongB.setOnClickListener(listenerZhugongB);
        }
        // Uses the same mask as the computation above, so views are written only in a pass that
        // filled the locals; otherwise the locals would be null.
        if ((dirtyFlags & 0x6L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvScore, scoreText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvQiangduan, qiangduanText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGaimao, gaimaoText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFangui, fanguiText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLanban, lanbanText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvZhugong, zhugongText);
        }
    }
    /**
     * Copies mPresenter and mTag into locals at tap time, and a null in either ignores the tap.
     * The second changScore argument picks the row (0 Score, 1 Lanban, 2 Zhugong, 3 Qiangduan, 4
     * Gaimao, 5 Fangui) and the third is 0 for an A image or 1 for a B image. For example,
     * imgZhugongB has source 6 and calls changScore(score_id, 2, 1, play_number, view).
     */
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
            // tag != null
            boolean tagJavaLangObjectNull = false;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // tag
            com.lornenex.module.saishi.bean.SaishiDetailRsp.KdxxData.TagData tag = mTag;
            // presenter
            com.lornenex.module.saishi.activity.SaishiJIfenbanActivityPresenter presenter = mPresenter;



        // A sourceId that matches no case does nothing.
        switch(sourceId) {
            // Fangui has only one image, so category 5 is only ever sent with side 0.
            case 11: {
                // presenter.changScore(tag.scoreId, 5, 0, tag.playNumber, callbackArg_0)
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    tagJavaLangObjectNull = (tag) != (null);
                    if (tagJavaLangObjectNull) {


                        // The tapped view goes last, so the presenter receives the image together
                        // with its label tag.
                        presenter.changScore(tag.getScore_id(), 5, 0, tag.getPlay_number(), callbackArg_0);
                    }
                }
                break;
            }
            // Source 9 is imgGaimaoA: category 4, side 0.
            case 9: {
                // presenter.changScore(tag.scoreId, 4, 0, tag.playNumber, callbackArg_0)
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    tagJavaLangObjectNull = (tag) != (null);
                    if (tagJavaLangObjectNull) {


                        presenter.changScore(tag.getScore_id(), 4, 0, tag.getPlay_number(), callbackArg_0);
                    }
                }
                break;
            }
            case 7: {
                // presenter.changScore(tag.scoreId, 3, 0, tag.playNumber, callbackArg_0)
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    tagJavaLangObjectNull = (tag) != (null);
                    if (tagJavaLangObjectNull) {


                        presenter.changScore(tag.getScore_id(), 3, 0, tag.getPlay_number(), callbackArg_0);
                    }
                }
                break;
            }
            case 5: {
                // presenter.changScore(tag.scoreId, 2, 0, tag.playNumber, callbackArg_0)
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    tagJavaLangObjectNull = (tag) != (null);
                    if (tagJavaLangObjectNull) {


                        presenter.changScore(tag.getScore_id(), 2, 0, tag.getPlay_number(), callbackArg_0);
                    }
                }
                break;
            }
            // Source 2 is imgScoreB: category 0, side 1.
            case 2: {
                // presenter.changScore(tag.scoreId, 0, 1, tag.playNumber, callbackArg_0)
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    tagJavaLangObjectNull = (tag) != (null);
                    if (tagJavaLangObjectNull) {


                        presenter.changScore(tag.getScore_id(), 0, 1, tag.getPlay_number(), callbackArg_0);
                    }
                }
                break;
            }
            // Source 10 is imgGaimaoB: category 4, side 1.
            case 10: {
                // presenter.changScore(tag.scoreId, 4, 1, tag.playNumber, callbackArg_0)
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    tagJavaLangObjectNull = (tag) != (null);
                    if (tagJavaLangObjectNull) {


                        presenter.changScore(tag.getScore_id(), 4, 1, tag.getPlay_number(), callbackArg_0);
                    }
                }
                break;
            }
            case 8: {
                // presenter.changScore(tag.scoreId, 3, 1, tag.playNumber, callbackArg_0)
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    tagJavaLangObjectNull = (tag) != (null);
                    if (tagJavaLangObjectNull) {


                        presenter.changScore(tag.getScore_id(), 3, 1, tag.getPlay_number(), callbackArg_0);
                    }
                }
                break;
            }
            case 6: {
                // presenter.changScore(tag.scoreId, 2, 1, tag.playNumber, callbackArg_0)
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    tagJavaLangObjectNull = (tag) != (null);
                    if (tagJavaLangObjectNull) {


                        presenter.changScore(tag.getScore_id(), 2, 1, tag.getPlay_number(), callbackArg_0);
                    }
                }
                break;
            }
            // Source 4 is imgLanbanB: category 1, side 1.
            case 4: {
                // presenter.changScore(tag.scoreId, 1, 1, tag.playNumber, callbackArg_0)
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    tagJavaLangObjectNull = (tag) != (null);
                    if (tagJavaLangObjectNull) {


                        presenter.changScore(tag.getScore_id(), 1, 1, tag.getPlay_number(), callbackArg_0);
                    }
                }
                break;
            }
            case 3: {
                // presenter.changScore(tag.scoreId, 1, 0, tag.playNumber, callbackArg_0)
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    tagJavaLangObjectNull = (tag) != (null);
                    if (tagJavaLangObjectNull) {


                        presenter.changScore(tag.getScore_id(), 1, 0, tag.getPlay_number(), callbackArg_0);
                    }
                }
                break;
            }
            // Source 1 is imgScoreA: category 0, side 0.
            case 1: {
                // presenter.changScore(tag.scoreId, 0, 0, tag.playNumber, callbackArg_0)
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    tagJavaLangObjectNull = (tag) != (null);
                    if (tagJavaLangObjectNull) {


                        presenter.changScore(tag.getScore_id(), 0, 0, tag.getPlay_number(), callbackArg_0);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): tag
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
