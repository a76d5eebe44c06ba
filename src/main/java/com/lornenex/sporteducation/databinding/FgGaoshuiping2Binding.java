/*
 * Holds the views of a form layout as public final fields, so screen code can reach them directly;
 * the constructor sets each field once from views a concrete binding has already looked up. The
 * constructor first passes the shared binding state to ViewDataBinding, then assigns the 28 views
 * in parameter order. Field names do not always follow the layout ids. For instance,
 * oldNameCheckText is filled from the view with id etIsOldName, and projectEdit and rankEdit are
 * TextViews, not EditTexts.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class FgGaoshuiping2Binding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final com.lornenex.baselib.widget.statebutton.StateButton checkStatusButton;

  @NonNull
  public final com.lornenex.baselib.widget.statebutton.StateButton getCodeButton;

  @NonNull
  public final com.lornenex.baselib.widget.statebutton.StateButton noCheckStatusButton;

  @NonNull
  public final com.lornenex.baselib.widget.statebutton.StateButton reImgButton;

  @NonNull
  public final com.lornenex.baselib.widget.statebutton.StateButton submitCheckButton;

  @NonNull
  public final com.lornenex.baselib.widget.statebutton.StateButton ycBookButton;

  @NonNull
  public final android.widget.EditText codeEdit;

  @NonNull
  public final android.widget.EditText identityNoEdit;

  /**
   * This field is a TextView, although the view it is filled from has the id etIsOldName.
   */
  @NonNull
  public final android.widget.TextView oldNameCheckText;

  @NonNull
  public final android.widget.EditText namesEdit;

  @NonNull
  public final android.widget.EditText oldNameEdit;

  @NonNull
  public final android.widget.EditText phoneEdit;

  /**
   * Filled from the view with id etProject but typed as a TextView, so it offers no EditText-only
   * methods.
   */
  @NonNull
  public final android.widget.TextView projectEdit;

  /**
   * Filled from the view with id etRank and also typed as a TextView.
   */
  @NonNull
  public final android.widget.TextView rankEdit;

  @NonNull
  public final android.widget.ImageView identityPicView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout identityLayout;

  @NonNull
  public final android.widget.LinearLayout phonesLayout;

  /**
   * The layout root; the concrete binding fills it from slot 0 of its bindings array, not from an
   * id lookup.
   */
  @NonNull
  public final android.widget.ScrollView rootScrollView;

  @NonNull
  public final com.lornenex.sporteducation.widget.ShadowView oldNameInputView;

  @NonNull
  public final com.lornenex.sporteducation.widget.ShadowView oldNameSelectView;

  /**
   * Filled from the view with id svProjectRankSelect.
   */
  @NonNull
  public final com.lornenex.sporteducation.widget.ShadowView projectRankSelectView;

  @NonNull
  public final com.lornenex.sporteducation.widget.ShadowView projectSelectView;

  /**
   * Filled from the view with id svcode.
   */
  @NonNull
  public final com.lornenex.sporteducation.widget.ShadowView codeView;

  /**
   * Filled from the view with id tips; tipsText below is a different view, the one with id tvTips.
   */
  @NonNull
  public final android.widget.TextView tipsLabel;

  @NonNull
  public final android.widget.TextView identityImageTitleText;

  @NonNull
  public final android.widget.TextView phoneTipsText;

  @NonNull
  public final android.widget.TextView recruitYearText;

  @NonNull
  public final android.widget.TextView tipsText;

  /**
   * Arguments must arrive in exactly this order. Many neighbours share a type (six StateButtons,
   * runs of EditTexts and TextViews), so a caller that swaps two still compiles but assigns the
   * wrong views. _localFieldCount tells ViewDataBinding how many observed-field listeners to
   * allocate.
   */
  protected FgGaoshuiping2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      com.lornenex.baselib.widget.statebutton.StateButton checkStatusButton,
      com.lornenex.baselib.widget.statebutton.StateButton getCodeButton,
      com.lornenex.baselib.widget.statebutton.StateButton noCheckStatusButton,
      com.lornenex.baselib.widget.statebutton.StateButton reImgButton,
      com.lornenex.baselib.widget.statebutton.StateButton submitCheckButton,
      com.lornenex.baselib.widget.statebutton.StateButton ycBookButton,
      android.widget.EditText codeEdit, android.widget.EditText identityNoEdit,
      android.widget.TextView oldNameCheckText, android.widget.EditText namesEdit,
      android.widget.EditText oldNameEdit, android.widget.EditText phoneEdit,
      android.widget.TextView projectEdit, android.widget.TextView rankEdit,
      android.widget.ImageView identityPicView,
      androidx.constraintlayout.widget.ConstraintLayout identityLayout,
      android.widget.LinearLayout phonesLayout, android.widget.ScrollView rootScrollView,
      com.lornenex.sporteducation.widget.ShadowView oldNameInputView,
      com.lornenex.sporteducation.widget.ShadowView oldNameSelectView,
      com.lornenex.sporteducation.widget.ShadowView projectRankSelectView,
      com.lornenex.sporteducation.widget.ShadowView projectSelectView,
      com.lornenex.sporteducation.widget.ShadowView codeView, android.widget.TextView tipsLabel,
      android.widget.TextView identityImageTitleText, android.widget.TextView phoneTipsText,
      android.widget.TextView recruitYearText, android.widget.TextView tipsText) {
    // The superclass must be set up first; the fields are final, so each is assigned once here and
    // cannot be replaced later.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkStatusButton = checkStatusButton;
    this.getCodeButton = getCodeButton;
    this.noCheckStatusButton = noCheckStatusButton;
    this.reImgButton = reImgButton;
    this.submitCheckButton = submitCheckButton;
    this.ycBookButton = ycBookButton;
    this.codeEdit = codeEdit;
    this.identityNoEdit = identityNoEdit;
    this.oldNameCheckText = oldNameCheckText;
    this.namesEdit = namesEdit;
    this.oldNameEdit = oldNameEdit;
    this.phoneEdit = phoneEdit;
    this.projectEdit = projectEdit;
    this.rankEdit = rankEdit;
    this.identityPicView = identityPicView;
    this.identityLayout = identityLayout;
    this.phonesLayout = phonesLayout;
    this.rootScrollView = rootScrollView;
    this.oldNameInputView = oldNameInputView;
    this.oldNameSelectView = oldNameSelectView;
    this.projectRankSelectView = projectRankSelectView;
    this.projectSelectView = projectSelectView;
    this.codeView = codeView;
    this.tipsLabel = tipsLabel;
    this.identityImageTitleText = identityImageTitleText;
    this.phoneTipsText = phoneTipsText;
    this.recruitYearText = recruitYearText;
    this.tipsText = tipsText;
  }
}
