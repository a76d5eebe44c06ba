/*
 * Runs a form for registering an examinee for an exam level, built around one shared map, other,
 * which holds every selection and is handed to the level holder, the status-specific enrolment
 * holder and the row adapter. Each request is handled in two steps, one on a background thread and
 * one on the UI thread. The first-load request (TAG_FIRST_INIT) fills the enrolment section, the
 * level selector and a list of subject and exam-site rows. Picking a level sends
 * TAG_GET_SUBJECT_TIME_ADDRESS_INFO, whose reply replaces those rows. Submitting checks the map,
 * may open an examiner-assignment dialog first, then sends TAG_SUBMIT_APPLY and shows either a
 * success dialog or the order payment screen.
 */
package com.lornenex.sporteducation.signup.fragment;

import android.content.Intent;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.baselib.beans.ShareBean;
import com.lornenex.baselib.utils.ListUtils;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.activitys.NewBuyVipActivity;
import com.lornenex.sporteducation.beans.ChildApplyBean;
import com.lornenex.sporteducation.beans.GuardianBindAndSelectChildBean;
import com.lornenex.sporteducation.beans.GuardianCertificationBean;
import com.lornenex.sporteducation.bind_childs.beans.EventBusBindChildrenChange;
import com.lornenex.sporteducation.eventbuss.GuardianStatusChange;
import com.lornenex.sporteducation.eventbuss.LoginStateChange;
import com.lornenex.sporteducation.libs.fragment.BaseFragmentNeedExtends;
import com.lornenex.sporteducation.login.LogInActivity;
import com.lornenex.sporteducation.net.StepObjectCallBackImpl;
import com.lornenex.sporteducation.signup.ExamineeModel;
import com.lornenex.sporteducation.signup.adapter.DialogUserNameAdapter;
import com.lornenex.sporteducation.signup.bean.ExaminationInfoSelectBean;
import com.lornenex.sporteducation.signup.bean.VerifyActionRsp;
import com.lornenex.sporteducation.signup.interfaces.ExamineeRegistrationInterface;
import com.lornenex.sporteducation.signup.interfaces.SignupShareCallback;
import com.lornenex.sporteducation.signup.jsonbeans.ExamineeRegistrationBean;
import com.lornenex.sporteducation.signup.viewholders.VHolderApplyLevelContainor;
import com.lornenex.sporteducation.signup.viewholders.VHolderApplyTimeAddress;
import com.lornenex.sporteducation.signup.viewholders.VHolderChildApply;
import com.lornenex.sporteducation.signup.viewholders.VHolderGuardianBindAndSelectChild;
import com.lornenex.sporteducation.signup.viewholders.VHolderGuardianCertification;
import com.lornenex.sporteducation.signup.viewholders.VHolderSubjectForAthletics;
import com.lornenex.sporteducation.signup.viewholders.VHolderSubjectForSwimming;
import com.lornenex.sporteducation.signup_release.add_kaoping_user.AddKaopingUserService;
import com.lornenex.sporteducation.utils.ShareUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;
import com.http.BaseDialogObserver;
import com.http.RetrofitServiceManager;
import com.http.RxUtils;
import com.kongzue.dialog.v3.CustomDialog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.libs.recycler_view.AbsEntity;
import com.zy.libs.recycler_view.AbsViewHolder;
import com.zy.libs.recycler_view.BackageColorItemDecoration;
import com.zy.libs.recycler_view.OnEntityCheckChangeListener;
import com.zy.libs.recycler_view.RecyclerViewAdapter;
import com.zy.libs.recycler_view.SpaceItemDecoration;
import com.zy.libs.stateful_layout_helper.Step1Result;
import com.zy.libs.utils.QuickWorkUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 考生报名Fragment
 */
public class ExamineeRegistrationFragment extends BaseFragmentNeedExtends
        implements OnEntityCheckChangeListener<ExamineeRegistrationBean.Data.KaodianData>, View.OnClickListener, ExamineeRegistrationInterface, SignupShareCallback {
    /**
     * Keys into the shared other map. KEY_FROM, KEY_JIGOU_UID, KEY_ITEM, KEY_APPLY_ID and
     * KEY_BAOMING_TIME are also the argument Bundle keys that onCreate reads.
     */
    public static final String KEY_STATUS = "status";
    public static final String KEY_SUBJECT_STATUS = "subject_status";
    public static final String KEY_EXAMINEE_NOTES_STR = "examinee_notes_str";
    public static final String KEY_LOGIN_UID = "login_uid";
    public static final String KEY_EXAMINEE_UID = "examinee_uid";
    public static final String KEY_GUARDIAN_UID = "guardian_uid";
    public static final String KEY_APPLY_ID = "apply_id";
    public static final String KEY_RANK = "rank";
    public static final String KEY_ITEM = "item";
    public static final String KEY_ORDER_NUMBER = "order_number";
    public static final String KEY_ORDER_PRICE = "order_price";
    public static final String KEY_ORDER_TO = "order_to";
    public static final String KEY_JIGOU_UID = "jigou_uid";
    public static final String KEY_REG_AGREEMENT = "mRegAgreement";
    public static final String KEY_SHARE_DATA = "share_data";
    public static final String KEY_FROM = "keyFrom";
    /**
     * The source value decides which Bundle values onCreate copies into other and which URL
     * builder getRequest uses for the first load.
     */
    public static final int FROM_MECHANISM = 1; //从机构报名界面来
    public static final int FROM_SCARCH = 2;

    /**
     * Arguments for the organisation route. apply_id and baoming_time are set to empty strings,
     * but onCreate copies only jigou_uid and item for this source.
     */
    public static Bundle makeBundleForFromMechanism(String jigou_uid, String item) {
        Bundle b = new Bundle();
        b.putInt(KEY_FROM, FROM_MECHANISM);
        b.putString(KEY_JIGOU_UID, jigou_uid);
        b.putString(KEY_ITEM, item);
        b.putString(KEY_APPLY_ID, "");
        b.putString(KEY_BAOMING_TIME, "");
        return b;
    }

    /**
     * Arguments for the search route. onCreate ignores the empty jigou_uid and item here; the
     * first-load reply's basic_data later supplies the organisation and item.
     */
    public static Bundle makeBundleForFromSerach(String apply_id, String baoming_time) {
        Bundle b = new Bundle();
        b.putInt(KEY_FROM, FROM_SCARCH);
        b.putString(KEY_APPLY_ID, apply_id);
        b.putString(KEY_BAOMING_TIME, baoming_time);
        b.putString(KEY_JIGOU_UID, "");
        b.putString(KEY_ITEM, "");
        return b;
    }

    /**
     * Holds the examiner-search subscription so onDestroy can dispose it; it is nulled there.
     */
    private CompositeDisposable mCompositeDisposable;
    private ExamineeModel mExamineeModel;
    public static final String KEY_EXAMINEE_REGISTRATION_INTERFACE = "KEY_EXAMINEE_REGISTRATION_INTERFACE";
    public static final String KEY_ITEM_SUBJECT_DICT = "KEY_ITEM_SUBJECT_DICT";
    private RecyclerView levelTimeAddressRecyclerView;
    /**
     * Shows subjectTimeAddressData. View type 9 is the checkable exam-site row, and type 10 is a
     * subject holder registered in updateSubjectData according to subject_status.
     */
    private RecyclerViewAdapter<AbsEntity> subjctTimeAddressAdapter;
    private ViewGroup enrolmentContainer; //报名容器
    private List<AbsEntity> subjectTimeAddressData = new ArrayList<>();
    private SpaceItemDecoration decoration;
    private OkDownLoadData okDownLoadData;
    /**
     * The current status's section entity and holder. The holder is kept while the status stays
     * the same; enrolmentInit records whether its view is already in enrolmentContainer.
     */
    private AbsEntity enrolmentEntity;
    private AbsViewHolder enrolmentViewHolder;
    /**
     * Grey row background. updateSubjectData excludes the leading subject rows from it by
     * position.
     */
    private BackageColorItemDecoration levelGbColor;
    private VHolderApplyLevelContainor levelVHolder;
    private View submitApply;
    private boolean enrolmentInit = false;
    private ExaminationInfoSelectBean examinationInfoSelectBean;

    public static final String KEY_BAOMING_TIME = "baoming_time";

    /**
     * Starts at -1 so the first parsed status, one of the documented values 1 to 4, always counts
     * as a change and a fresh enrolment holder is created.
     */
    private int curStatus = -1;


    /**
     * Set from the arguments in onCreate and read by getRequest for the first-load URL.
     */
    public int from = FROM_MECHANISM;
    /**
     * status 状态说明
     * 1 监护人认证
     * 2 监护人认证成功，显示所有孩子列表，还能添加孩子，选中一个孩子
     * 3 不需要认证，直接获取当前登录的uid成为被监护人
     * 4 孩子显示选择孩子，下面还要加个框说明监护人，而且不可以修改
     *
     * subject_status 科目状态
     * 1 游泳
     * 2 田径
     * 3 没有科目
     */
    private ExamineeRegistrationBean applyBean;

    /**
     * One map instance, shared by reference with the view holders and the adapter, so they all
     * read the same selections. Values are Strings for uids and ids, Integers for status and
     * subject_status, plus this fragment, the subject Set, share data and order results.
     */
    private Map<String, Object> other = new HashMap<>();

    /**
     * Put into other under KEY_ITEM_SUBJECT_DICT. It is only ever cleared, never replaced, so the
     * reference the holders received stays valid. makeSubjectStr turns its contents into the
     * submitted subject string.
     */
    private Set<ExamineeRegistrationBean.Data.SubjectData.ChildrenSubject> selectChildrenSubject = new HashSet<>();

    /**
     * 用来给viewholder创建时使用的。
     */
    private RecyclerViewAdapter noUsed = null;
    private String login_uid;


    /**
     * Request tags. The first two map to stateful layouts in registerTagAndStatefulContact.
     * TAG_SUBMIT_APPLY has no layout and goes through okDownLoadData.
     */
    private int TAG_FIRST_INIT = 1;
    private int TAG_GET_SUBJECT_TIME_ADDRESS_INFO = 2;
    private int TAG_SUBMIT_APPLY = 3;

    private TextView tvExamTest;
    private TextView tvExamTestName;
    private EditText tvExamTestUid;
    private TextView tvTip;
    private View llView;

    /**
     * 云册选择
     */
    private List<ExamineeRegistrationBean.Data.CloudSelectData> mCloudSelectData = new ArrayList<>();
    /**
     * mCeping_type comes from basic_data, and "1" skips the tips dialog. mKey_id is the chosen
     * assignment option, "1" until the dialog or the popup changes it. mAppoint_examiner_uid is
     * set by a successful search and emptied when the dialog is dismissed.
     */
    private String mCeping_type;
    private String mKey_id = "1";
    private String mAppoint_examiner_uid = "";

    /**
     * Prepares everything the views and requests need before onCreateView runs: the
     * activity-scoped model, the event subscription, the shared map and the list decorations.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCompositeDisposable = new CompositeDisposable();
        mExamineeModel = ViewModelProviders.of(getActivity()).get(ExamineeModel.class);
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        noUsed = new RecyclerViewAdapter(this, null, new ArrayList(), new HashMap<>());
        // Arguments are required and should come from one of the two make methods. A missing
        // KEY_FROM reads as 0, which matches neither branch, so no route values are copied.
        Bundle b = this.getArguments();
        other.clear();
        from = b.getInt(KEY_FROM);
        loadLoginUid();
        // login_uid is read from preferences first so the map gets the current account's uid.
        other.put(KEY_LOGIN_UID, login_uid);
        other.put(KEY_FROM, from);
        if (from == FROM_MECHANISM) {
            String jigou_uid = b.getString(KEY_JIGOU_UID);
            String item = b.getString(KEY_ITEM);
            other.put(KEY_JIGOU_UID, jigou_uid);
            other.put(KEY_ITEM, item);
        } else if (from == FROM_SCARCH) {
            String apply_id = b.getString(KEY_APPLY_ID);
            String baoming_time = b.getString(KEY_BAOMING_TIME);
            other.put(KEY_APPLY_ID, apply_id);
            other.put(KEY_BAOMING_TIME, baoming_time);
        }

        decoration = new SpaceItemDecoration(getActivity(), 15);
        levelGbColor = new BackageColorItemDecoration(getActivity().getResources().getColor(R.color.hui2));

        // Used only to send the submit request; its callback comes back through the two load steps
        // with TAG_SUBMIT_APPLY.
        okDownLoadData = new OkDownLoadData(getClass().getSimpleName());

        // Exposes this fragment, via its interfaces, and the subject Set to the holders through
        // the map.
        other.put(KEY_EXAMINEE_REGISTRATION_INTERFACE, this);
        other.put(KEY_ITEM_SUBJECT_DICT, selectChildrenSubject);

    }

    /**
     * Unchecks every type-9 row before new sites arrive. It is called after updateSubjectData, so
     * site rows go into the same list that may already hold subject rows. An empty or null site
     * list leaves the list untouched.
     */
    private void updateKaodianData(List<ExamineeRegistrationBean.Data.KaodianData> kaodianData) {
        // 清除考点条目的选中状态
        subjctTimeAddressAdapter.clearChecked(9);
        // Only a non-empty site list is copied. In both callers the list was already cleared
        // beforehand, so no sites means no site rows.
        if (QuickWorkUtils.isNotEmpty(kaodianData)) {
            subjectTimeAddressData = QuickWorkUtils.copyList(kaodianData, subjectTimeAddressData, false);
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows its own toast and returns false.
     * Status 1 blocks at once, because the guardian must be certified first. Swimming
     * (subject_status 1) then needs at least one subject. After that come examinee, site
     * (apply_id), rank, item and organisation. Only statuses 2 and 4 also need a guardian uid. A
     * missing status reads as -1 and passes the first check.
     */
    private boolean validateApplyForm() {
        Integer status = QuickWorkUtils.getIntOr(KEY_STATUS, other, -1);

        if (QuickWorkUtils.equalsAny(status, 1)) {
            toast("请先监护人认证");
            return false;
        }

        String examinee_uid = QuickWorkUtils.getStringOr(KEY_EXAMINEE_UID, other, null);
        String guardian_uid = QuickWorkUtils.getStringOr(KEY_GUARDIAN_UID, other, null);
        String apply_id = QuickWorkUtils.getStringOr(KEY_APPLY_ID, other, null);
        String rank = QuickWorkUtils.getStringOr(KEY_RANK, other, null);
        String item = QuickWorkUtils.getStringOr(KEY_ITEM, other, null);
        String jigou_uid = QuickWorkUtils.getStringOr(KEY_JIGOU_UID, other, null);


        Integer subjectStatus = QuickWorkUtils.getIntOr(KEY_SUBJECT_STATUS, other, 3);
        // Only swimming is checked here. For athletics an empty selection is caught afterwards in
        // onClick, when makeSubjectStr returns null.
        if (QuickWorkUtils.safeEquals(subjectStatus, 1) && selectChildrenSubject.isEmpty()) {
            toast("请选择至少一个科目");
            return false;
        }


        if (TextUtils.isEmpty(examinee_uid)) {
            toast("请选择考生");
            return false;
        }

        if (TextUtils.isEmpty(apply_id)) {
            toast("请选择报名时间");
            return false;
        }
        if (TextUtils.isEmpty(rank)) {
            toast("请选择等级");
            return false;
        }
        if (TextUtils.isEmpty(item)) {
            toast("请选择项目");
            return false;
        }
        if (TextUtils.isEmpty(jigou_uid)) {
            toast("请选择机构");
            return false;
        }
        // Status 2 stores the logged-in user as guardian in parseApplyResponse. Status 4 stores
        // the first child entry's guardian_uid, but only when the reply lists children.
        if (status == 2 || status == 4) {
            if (TextUtils.isEmpty(guardian_uid)) {
                toast("请选择监护人");
                return false;
            }
        }
        return true;
    }

    /**
     * Registers the type-10 holder for swimming or athletics, then copies the subject rows into
     * the list ahead of any sites. Any other subject_status returns before touching rows or
     * decorations.
     */
    private void updateSubjectData(List<ExamineeRegistrationBean.Data.SubjectData> subjectDatas) {
        Integer subject_status = QuickWorkUtils.getIntOr(KEY_SUBJECT_STATUS, other, 3);


        if (QuickWorkUtils.safeEquals(subject_status, 1)) {
            // 游泳
            subjctTimeAddressAdapter.registerViewHolder(10, VHolderSubjectForSwimming.class);
        } else if (QuickWorkUtils.safeEquals(subject_status, 2)) {
            //田径
            subjctTimeAddressAdapter.registerViewHolder(10, VHolderSubjectForAthletics.class);
        }
        /// 没有科目数据的
        if (!QuickWorkUtils.equalsAny(subject_status, 1, 2)) {
            return;
        }
        // Subjects are copied before updateKaodianData adds sites, which is why the leading
        // positions are the subject rows.
        subjectTimeAddressData = QuickWorkUtils.copyList(subjectDatas, subjectTimeAddressData, false);

        // The status here is already 1 or 2, so only an empty or null subject list reaches the
        // else branch. Example: three subjects give excluded positions {0, 1, 2}, so only the site
        // rows after them get the grey background.
        if (QuickWorkUtils.equalsAny(QuickWorkUtils.getIntOr(KEY_SUBJECT_STATUS, other, 3), 1, 2) && QuickWorkUtils.isNotEmpty(subjectDatas)) {
            int[] excludePositions = new int[subjectDatas.size()];
            for (int i = 0; i < excludePositions.length; i++) {
                excludePositions[i] = i;
            }
            levelGbColor.setExcludePositions(excludePositions);
            decoration.setItemOffset(getActivity(), subjectTimeAddressData.size(), 0, 10, 0, 0);
        } else {
            levelGbColor.setExcludePositions(null);
        }

    }


    @Override
    protected void createPresenter() {

    }

    @Override
    protected void initViews() {

    }

    /**
     * A site row shows as checked when its is_select flag is "Y", so a site preselected in the
     * reply appears checked.
     */
    @Override
    public boolean isCheck(ExamineeRegistrationBean.Data.KaodianData entity) {
        return isFlagYes(entity.getIs_select());
    }

    private boolean isFlagYes(String test) {
        return QuickWorkUtils.safeEquals("Y", test);
    }

    /**
     * Writes the flag back to the entity so isCheck matches the UI. A check stores that site's
     * apply_id. An uncheck removes the stored id only if it belongs to this entity. Example:
     * checking B after A stores B; a later uncheck of A keeps B.
     */
    @Override
    public void onEntityCheckChange(ExamineeRegistrationBean.Data.KaodianData entity, boolean checked) {
        LogUtils.info("ExamineeRegistrationFra", "onEntityCheckChange: applyId=" + entity.getApply_id() + " check= " + checked);
        entity.setIs_select(checked ? "Y" : "N");
        if (checked) {
            other.put(KEY_APPLY_ID, entity.getApply_id());
        } else {
            if (QuickWorkUtils.safeEquals(other.get(KEY_APPLY_ID), entity.getApply_id())) {
                other.remove(KEY_APPLY_ID);
            }
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_examinee_registration;
    }

    /**
     * The submit button goes through these gates in order. With no stored uid it opens login. A
     * user_role other than "1" is refused. With no parsed first-load reply it does nothing. Then
     * come the form checks and, for subject statuses 1 and 2, a non-empty subject string. Only
     * after all of that does it either submit or open the tips dialog.
     */
    @Override
    public void onClick(View v) {
        if (v == submitApply) {
            if (TextUtils.isEmpty(SPUtils.getString2("uid", ""))) {
                startActivity(new Intent(getActivity(), LogInActivity.class));
                return;
            }
            if (!"1".equalsIgnoreCase(SPUtils.getString2("user_role", ""))) {
                this.toast(R.string.signup_role_type_error_toast);
                return;
            }
            if (applyBean == null) {
                return;
            }
            if (!validateApplyForm()) {
                return;
            }

            Integer subjectStatus = QuickWorkUtils.getIntOr(KEY_SUBJECT_STATUS, other, 3);
            if (QuickWorkUtils.equalsAny(subjectStatus, 1, 2)) {
                String subject_str = makeSubjectStr();
                LogUtils.info("ExamineeRegistrationFra", "doSubmitApply: subject_str=" + subject_str);
                if (!QuickWorkUtils.allNotBlank(subject_str)) {
                    this.toast("请选择项目");
                    return;
                }
            }

            // ceping_type 为 1 时直接提交，否则先弹出提示窗口
            if (TextUtils.equals(mCeping_type, "1")) {
                doSubmitApply(v);
            } else {
                showApplyTipsDialog();
            }
        }
    }

    /**
     * Requires the host to be an AppCompatActivity. Dismissing the dialog empties the examiner
     * uid, so the next opening starts without a chosen examiner.
     */
    private void showApplyTipsDialog() {
        CustomDialog.show((AppCompatActivity) this.activity, R.layout.dialog_apply_tips, this::initApplyTipsDialog).setFullScreen(true).setOnDismissListener(() -> {
            clearAppointExaminerUid();
        });
    }

    private void clearAppointExaminerUid() {
        mAppoint_examiner_uid = "";
    }

    /**
     * Each opening resets the view: tip hidden, search row shown, name hidden. It also selects the
     * first option's key, name and hint. With no options, mKey_id keeps its previous value. The
     * cancel and confirm buttons are found by child position, 0 and 1, in llBottomBt, so the
     * layout's child order matters.
     */
    private void initApplyTipsDialog(CustomDialog dialog, View v) {
        tvExamTest = v.findViewById(R.id.tvExamTest);
        tvExamTestUid = v.findViewById(R.id.tvExamTestUid);
        tvExamTestName = v.findViewById(R.id.tvExamTestName);
        tvTip = v.findViewById(R.id.tvTip);
        llView = v.findViewById(R.id.llView);
        tvTip.setVisibility(View.GONE);
        llView.setVisibility(View.VISIBLE);
        tvExamTestName.setVisibility(View.GONE);
        if (mCloudSelectData.size() > 0) {
            mKey_id = mCloudSelectData.get(0).key_id;
            tvExamTest.setText(mCloudSelectData.get(0).key_name);
            tvExamTestUid.setHint(mCloudSelectData.get(0).key_note);
        }

        LinearLayout llBottomBt = v.findViewById(R.id.llBottomBt);

        tvExamTest.setOnClickListener(this::onExamTestClick);
        v.findViewById(R.id.ivSearchView).setOnClickListener(this::onSearchClick);
        llBottomBt.getChildAt(0).setOnClickListener(v1 -> dismissDialog(dialog, v1));
        llBottomBt.getChildAt(1).setOnClickListener(v2 -> this.onDialogConfirm(dialog, v, v2));
    }

    private static void dismissDialog(CustomDialog dialog, View v) {
        dialog.doDismiss();
    }

    private void onDialogConfirm(CustomDialog dialog, View v, View v2) {
        dialog.doDismiss();
        // Key id "1" needs an examiner found by search before submitting; other key ids submit
        // without one. Opening the dialog sets mKey_id to the first option shown, so this rule
        // applies while that option is "1" and the user picks no other option.
        if (TextUtils.equals(mKey_id, "1") && TextUtils.isEmpty(mAppoint_examiner_uid)) {
            ToastUtil.toastLongMessage("请搜索您需要指定的考评员手机号或UID");
        } else {
            doSubmitApply(v);
        }
    }

    /**
     * Opens the option list anchored under the option label.
     */
    private void onExamTestClick(View v) {
        showUserNameSelectPopup(tvExamTest);
    }

    /**
     * Searches with whatever the user typed into the uid field.
     */
    private void onSearchClick(View v) {
        searchExaminee(tvExamTestUid.getText().toString());
    }

    /**
     * Posts the user's uid, the typed phone or uid and the selected site id. On success the
     * returned uid becomes the examiner to assign, and the real name is shown. On failure the
     * message appears in the same name field and any earlier examiner uid is kept. Progress is
     * hidden in both callbacks. The subscription is added to mCompositeDisposable so onDestroy can
     * dispose it.
     */
    private void searchExaminee(String content) {
        showProgress();
        String apply_id = QuickWorkUtils.getStringOr(KEY_APPLY_ID, other, "");
        String applyIdParam = apply_id != null ? apply_id : "";
        FormBody body = new FormBody.Builder()
                .add("uid", SPUtils.getUid())
                .add("content", content)
                .add("apply_id", applyIdParam)
                .build();
        mCompositeDisposable.add(RetrofitServiceManager.getInstance().create(AddKaopingUserService.class).verifyExaminerActionResponse(body)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(new BaseDialogObserver<VerifyActionRsp>(activity) {
                    @Override
                    protected void onSuccess(VerifyActionRsp rsp) {
                        hideProgress();
                        if (rsp != null) {
                            mAppoint_examiner_uid = rsp.getUid();
                            tvExamTestName.setVisibility(View.VISIBLE);
                            tvExamTestName.setText(rsp.getRealname());
                        }
                    }

                    @Override
                    protected void onFailure(String message) {
                        hideProgress();
                        tvExamTestName.setVisibility(View.VISIBLE);
                        tvExamTestName.setText(message);
                    }
                }));
    }

    /**
     * Shows mCloudSelectData in a drop-down under the label. The adapter gets the same list
     * instance, and a tap goes to onUserNameSelected with the row position.
     */
    private void showUserNameSelectPopup(TextView tvExamTest) {
        View inflate = View.inflate(activity, R.layout.dialog_user_name_select, null);
        CustomPopWindow mCustomPopWindow =
                new CustomPopWindow.PopupWindowBuilder(activity)
                        .setView(inflate)
                        .create()
                        .showAsDropDown(tvExamTest, 0, 0);
        RecyclerView recyclerView = inflate.findViewById(R.id.rvList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        BaseQuickAdapter baseQuickAdapter = new DialogUserNameAdapter(R.layout.item_dialog_select_type, mCloudSelectData);
        recyclerView.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> onUserNameSelected(mCustomPopWindow, adapter, view, position));
    }

    /**
     * Closes the popup and makes the tapped option current. Key "0" shows the tip and hides the
     * search row and any found name. Other keys show the search row. The note is used unchanged as
     * the input hint, but for the tip its literal backslash-n sequences become real line breaks.
     */
    private void onUserNameSelected(CustomPopWindow mCustomPopWindow, BaseQuickAdapter adapter, View view, int position) {
        mCustomPopWindow.dissmiss();
        mKey_id = mCloudSelectData.get(position).key_id;
        if (TextUtils.equals(mCloudSelectData.get(position).key_id, "0")) {
            tvTip.setVisibility(View.VISIBLE);
            llView.setVisibility(View.GONE);
            tvExamTestName.setVisibility(View.GONE);
        } else {
            tvTip.setVisibility(View.GONE);
            llView.setVisibility(View.VISIBLE);
        }

        tvExamTest.setText(mCloudSelectData.get(position).key_name);
        tvExamTestUid.setHint(mCloudSelectData.get(position).key_note);
        tvTip.setText(mCloudSelectData.get(position).key_note.replace("\\n", "\n"));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * Two stateful areas: the whole form, and the subject and site list below the level selector.
     */
    @Override
    public void registerStatefulLayout(HashSet<Integer> statefulLayoutIDs) {
        statefulLayoutIDs.add(R.id.state_examinee_registration);
        statefulLayoutIDs.add(R.id.statefulLayout_recycler_view);
    }

    /**
     * The first load drives the whole-form state, and level changes drive only the list's state.
     */
    @Override
    public void registerTagAndStatefulContact(HashMap<Integer, Integer> tagAndStatefulContact) {
        tagAndStatefulContact.put(TAG_FIRST_INIT, R.id.state_examinee_registration);

        tagAndStatefulContact.put(TAG_GET_SUBJECT_TIME_ADDRESS_INFO, R.id.statefulLayout_recycler_view);
    }


    private void loadLoginUid() {
        login_uid = SPUtils.getString2("uid", "");
    }

    /**
     * Builds the GET request for each tag. The first load uses the organisation-route or
     * search-route URL with the current login_uid. A level change uses the organisation, item and
     * rank now in other. Any other tag returns null, so submit does not use this path.
     */
    @Override
    public Request getRequest(Request.Builder requesetBulider, int tag) throws Exception {
        if (QuickWorkUtils.safeEquals(TAG_FIRST_INIT, tag)) {
            String url = "";
            if (from == FROM_MECHANISM) {
                String jigou_uid = QuickWorkUtils.getStringOr(KEY_JIGOU_UID, other, "");
                String item = QuickWorkUtils.getStringOr(KEY_ITEM, other, "");
                url = OkNetUrl.buildBaomingFieldsUrl(login_uid, jigou_uid, item);
            } else if (from == FROM_SCARCH) {
                String apply_id = QuickWorkUtils.getStringOr(KEY_APPLY_ID, other, "");
                String baoming_time = QuickWorkUtils.getStringOr(KEY_BAOMING_TIME, other, "");
                url = OkNetUrl.buildBaomingFields2Url(login_uid, apply_id, baoming_time);
            }
            LogUtils.error("getRequest", "" + url);
            Request request = requesetBulider
                    .url(url)
                    .build();
            return request;
        } else if (QuickWorkUtils.safeEquals(TAG_GET_SUBJECT_TIME_ADDRESS_INFO, tag)) {
            String rank = QuickWorkUtils.getStringOr(KEY_RANK, other, null);
            String item = QuickWorkUtils.getStringOr(KEY_ITEM, other, null);
            String jigou_uid = QuickWorkUtils.getStringOr(KEY_JIGOU_UID, other, null);
            String url = OkNetUrl.buildGetGradeInfoUrl(jigou_uid, item, rank);
            LogUtils.error("getRequest", "" + url);
            Request request = requesetBulider
                    .url(url)
                    .build();
            return request;
        } else {
            return null;
        }
    }


    /**
     * Runs in the UI step for the first-load request, as it changes the list's rows and checked
     * state. Shared state is cleared before parsing, so values from an earlier status or level
     * cannot carry into this one. The return value becomes step1Return, and a reply that cannot
     * be parsed gives -1. The UI step treats only -1 or below as an error, so an empty list (0)
     * still shows content.
     */
    private int parseApplyResponse(ResponseBody response, Response okResponse, String json, int tag) throws Exception {
        /// 首先，清除状态
        clearApplyState();

        //解析
        applyBean = parseJsonToBean(json, ExamineeRegistrationBean.class);

        //先清除一下
        mCloudSelectData.clear();
        //保存当前是什么类型
        mCeping_type = applyBean.getData().getBasic_data().ceping_type;
        // The test type and item are also saved through SPUtils under the keys ceping_type and
        // item.
        SPUtils.putString("ceping_type", mCeping_type);
        SPUtils.putString("item", applyBean.getData().getBasic_data().getItem());

        // With no cloud_select_data the option list stays empty, and the tips dialog then keeps
        // the previous mKey_id.
        if (applyBean.getData().getBasic_data().cloud_select_data != null)
            mCloudSelectData.addAll(applyBean.getData().getBasic_data().cloud_select_data);
        /// 原来的东西也需要清除
        subjectTimeAddressData.clear();

        //替换换行字符
        String[] ok = new String[1];
        ExamineeRegistrationBean.Data data = applyBean.getData();
        // Kept for clickShare and for holders that read the registration agreement from the map.
        other.put(KEY_REG_AGREEMENT, data.getReg_agreement());
        other.put(KEY_SHARE_DATA, data.getShare_data());
        // The notes text comes with literal backslash-n sequences. They are changed to line breaks
        // and written back into data before the enrolment and level beans are built from it. The
        // one-element array feeds allNotBlank's array parameter.
        ok[0] = data.getInfo_data().getExaminee_notes_str();
        if (QuickWorkUtils.allNotBlank(ok)) {
            ok[0] = ok[0].replace("\\n", "\n");
            data.getInfo_data().setExaminee_notes_str(ok[0]);
        }

        // Stored as Integers; every reader uses getIntOr with a default (-1 for status, 3 for
        // subject_status).
        int status = data.getInfo_data().getStatus();
        other.put(KEY_STATUS, status);

        int subject_status = data.getInfo_data().getSubject_status();
        other.put(KEY_SUBJECT_STATUS, subject_status);
        //状态转变
        if (curStatus != status) {
            // On a status change the old holder is dropped and enrolmentInit is reset, so the UI
            // step inflates the new status's section. With the same status the existing holder is
            // only rebound to the new entity.
            enrolmentViewHolder = null;
            enrolmentInit = false;
            this.curStatus = status;
        }
        /// 状态部分的内容
        if (status == 1) {
            // Statuses 1 and 2 send is_guardian_baoming "Y" and statuses 3 and 4 send "N". Any
            // other status keeps the previous value, entity and holder.
            is_guardian_baoming = "Y";
            enrolmentEntity = new GuardianCertificationBean(data);
            if (enrolmentViewHolder == null) {
                enrolmentViewHolder = new VHolderGuardianCertification();
            }
        } else if (status == 2) {
            is_guardian_baoming = "Y";
            enrolmentEntity = new GuardianBindAndSelectChildBean(data);
            if (enrolmentViewHolder == null) {
                enrolmentViewHolder = new VHolderGuardianBindAndSelectChild();
            }
            // Status 2 fixes the guardian to the logged-in user. No examinee uid is stored here,
            // and clearApplyState removed the old one, so validateApplyForm rejects the form until
            // an examinee is chosen.
            other.put(KEY_GUARDIAN_UID, login_uid);
        } else if (status == 3) {
            // Status 3 has no enrolment section, and the UI step empties the container. The
            // logged-in user is the examinee, and the guardian comes from the first child entry if
            // there is one.
            is_guardian_baoming = "N";
            enrolmentViewHolder = null;
            other.put(KEY_EXAMINEE_UID, login_uid);
            if (data.getInfo_data() != null) {
                List<ExamineeRegistrationBean.Data.InfoData.ChildrenData> childrenData = data.getInfo_data().getChildren_data();
                if (!ListUtils.isListEmpty(childrenData)) {
                    other.put(KEY_GUARDIAN_UID, childrenData.get(0).getGuardian_uid());
                }
            }
        } else if (status == 4) {
            // Status 4 stores the same uids as status 3 but shows the child-apply section.
            is_guardian_baoming = "N";
            enrolmentEntity = new ChildApplyBean(data);
            if (enrolmentViewHolder == null) {
                enrolmentViewHolder = new VHolderChildApply();
            }
            other.put(KEY_EXAMINEE_UID, login_uid);
            if (data.getInfo_data() != null) {
                List<ExamineeRegistrationBean.Data.InfoData.ChildrenData> childrenData = data.getInfo_data().getChildren_data();
                if (!ListUtils.isListEmpty(childrenData)) {
                    other.put(KEY_GUARDIAN_UID, childrenData.get(0).getGuardian_uid());
                }
            }
        }


        // basic_data sets item, rank, site and organisation, so the server's preselection becomes
        // the current choice. Without basic_data those stay absent.
        ExamineeRegistrationBean.Data.BasicData bd = data.getBasic_data();
        if (bd != null) {
            other.put(KEY_ITEM, bd.getItem());
            other.put(KEY_RANK, bd.getRank());
            other.put(KEY_APPLY_ID, bd.getApply_id());

            other.put(KEY_JIGOU_UID, bd.getJigou_uid());

            //传给viewModel
            if (TextUtils.isEmpty(mExamineeModel.getJigouUid().getValue())) {
                mExamineeModel.getJigouUid().postValue(bd.getJigou_uid());
            }

            if (TextUtils.isEmpty(mExamineeModel.getProject().getValue())) {
                mExamineeModel.getProject().postValue(bd.getItem());
            }
        }
        // Bound to the level holder in the UI step.
        examinationInfoSelectBean = new ExaminationInfoSelectBean(data);

        //科目信息
        updateSubjectData(applyBean.getData().getSubject_data());

        //考点信息
        updateKaodianData(applyBean.getData().getKaodian_data());

        // The row count, subjects plus sites, becomes step1Return. Zero rows still counts as
        // success.
        return subjectTimeAddressData.size();
    }

    /**
     * Reads every selection with "" as the default and sends one GET to the same URL builder in
     * both branches. The subject string is sent only for subject statuses 1 and 2, and is empty
     * otherwise. The reply comes back under TAG_SUBMIT_APPLY.
     */
    private void doSubmitApply(View v) {
        String examinee_uid = QuickWorkUtils.getStringOr(KEY_EXAMINEE_UID, other, "");
        String guardian_uid = QuickWorkUtils.getStringOr(KEY_GUARDIAN_UID, other, "");
        String apply_id = QuickWorkUtils.getStringOr(KEY_APPLY_ID, other, "");
        String rank = QuickWorkUtils.getStringOr(KEY_RANK, other, "");
        String item = QuickWorkUtils.getStringOr(KEY_ITEM, other, "");
        String jigou_uid = QuickWorkUtils.getStringOr(KEY_JIGOU_UID, other, "");

        Integer subjectStatus = QuickWorkUtils.getIntOr(KEY_SUBJECT_STATUS, other, 3);
        if (QuickWorkUtils.equalsAny(subjectStatus, 1, 2)) {
            String[] ok = new String[1];
            ok[0] = makeSubjectStr();
            LogUtils.info("ExamineeRegistrationFra", "doSubmitApply: subject_str=" + ok[0]);
            if (!QuickWorkUtils.allNotBlank(ok)) {
                toast("请选择项目");
                return;
            }
            String url = OkNetUrl.buildBaomingActionSubjectUrl(examinee_uid, guardian_uid, apply_id, rank, item, jigou_uid, ok[0],
                    is_guardian_baoming, mCeping_type, mKey_id, mAppoint_examiner_uid);
            okDownLoadData.get(url, new StepObjectCallBackImpl(TAG_SUBMIT_APPLY, this, getActivity(), -1, false));
        } else {
            String url = OkNetUrl.buildBaomingActionSubjectUrl(examinee_uid, guardian_uid, apply_id, rank, item, jigou_uid, "",
                    is_guardian_baoming, mCeping_type, mKey_id, mAppoint_examiner_uid);
            okDownLoadData.get(url, new StepObjectCallBackImpl(TAG_SUBMIT_APPLY, this, getActivity(), -1, false));
        }


    }

    /**
     * Set per status in parseApplyResponse and sent with the submit request.
     */
    private String is_guardian_baoming = "N";

    /**
     * Joins the selected subject ids with "*". Example: ids 3 and 7 give "3*7" (or "7*3", since
     * HashSet iteration order is not fixed). The trailing separator is removed with deleteCharAt.
     * An empty selection returns null, which the callers treat as blank.
     */
    private String makeSubjectStr() {
        if (selectChildrenSubject == null || selectChildrenSubject.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (ExamineeRegistrationBean.Data.SubjectData.ChildrenSubject child : selectChildrenSubject) {
            sb.append(child.getSubject_id());
            sb.append("*");
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * Runs on the background thread and only parses. The field is cleared first, so if parsing
     * throws, the UI step finds null and builds no rows. Returns the number of sites.
     */
    private int parseKaodianResponse(ResponseBody response, Response okResponse, String json, int tag) throws Exception {
        parsedKaodianBean = null;
        ExamineeRegistrationBean kaodianBean = parseJsonToBean(json, ExamineeRegistrationBean.class);
        //考点信息
        List<ExamineeRegistrationBean.Data.KaodianData> kaodian_data = kaodianBean.getData().getKaodian_data();
        // The rows are changed in the UI step, not on this background thread.
        parsedKaodianBean = kaodianBean;
        int size = QuickWorkUtils.sizeOrZero(kaodian_data);

        return size;
    }

    /**
     * Hands parsed results from the background step to the UI step. The site bean is taken once
     * and nulled, while the first-load json stays until the next load.
     */
    private volatile ExamineeRegistrationBean parsedKaodianBean;

    private volatile String parsedApplyJson;

    /**
     * Clears everything that depends on the chosen level: selected subjects, rows, row offsets,
     * the chosen site and the per-subject group entries. Matching keys are collected first and
     * removed afterwards, because removing from a HashMap while iterating its keySet throws
     * ConcurrentModificationException.
     */
    private synchronized void resetChangeLevelValue() {
        selectChildrenSubject.clear();
        subjectTimeAddressData.clear();
        decoration.clearItemOffsets();
        other.remove(KEY_APPLY_ID);


        Set<String> levelChildrenKeys = new HashSet<>();
        for (String key : other.keySet()) {
            if (key.startsWith("subject_group_vh_")) {
                levelChildrenKeys.add(key);
            }
        }
        for (String key : levelChildrenKeys) {
            other.remove(key);
        }
    }

    /**
     * Clears status-dependent selections along with the level-dependent ones. Item, organisation,
     * login uid, source and share data stay in the map.
     */
    private synchronized void clearApplyState() {
        other.remove(KEY_RANK);
        other.remove(KEY_STATUS);
        other.remove(KEY_GUARDIAN_UID);
        other.remove(KEY_EXAMINEE_UID);
        other.remove(KEY_SUBJECT_STATUS);
        resetChangeLevelValue();

    }


    /**
     * Reads the body if the json has not been read yet. The first-load reply is only stored here
     * and parsed in the UI step, where a parsing error becomes -1. A level-change reply is parsed
     * here. For a submit reply, an error field of 0 stores the order fields and returns 1;
     * anything else returns -1.
     */
    @Override
    public int onLoadStep1InBackgroundThread(ResponseBody response, Response okResponse, String json, int tag, Step1Result step1Result) throws Exception {
        if (json == null && response != null) {
            json = response.string();
        }
        QuickWorkUtils.showErrorMessage(getActivity(), json, false, "确定", null);
        if (QuickWorkUtils.safeEquals(TAG_FIRST_INIT, tag)) {
            // The reply is applied in the UI step, not on this background thread.
            parsedApplyJson = json;
            return 0;
        } else if (QuickWorkUtils.safeEquals(TAG_GET_SUBJECT_TIME_ADDRESS_INFO, tag)) {
            return parseKaodianResponse(response, okResponse, json, tag);
        } else if (QuickWorkUtils.safeEquals(TAG_SUBMIT_APPLY, tag)) {
            Integer err_code = QuickWorkUtils.findJsonField(json, Integer.class, "error");
            // A successful reply may carry no order_number; the UI step then shows the plain
            // success dialog instead of payment.
            if (err_code.intValue() == 0) {
                String order_number = QuickWorkUtils.findJsonField(json, String.class, "data", "order_number");
                String order_price = QuickWorkUtils.findJsonField(json, String.class, "data", "order_price");
                String order_to = QuickWorkUtils.findJsonField(json, String.class, "data", "order_to");
                other.put(KEY_ORDER_NUMBER, order_number);
                other.put(KEY_ORDER_PRICE, order_price);
                other.put(KEY_ORDER_TO, order_to);
                return 1;
            } else {
                return -1;
            }
        }
        return 0;
    }

    /**
     * Applies each reply on the UI thread. The first load parses the stored json and shows either
     * the retry error or both content areas. It inflates the enrolment holder once per status,
     * rebinds it each time, binds the level holder and refreshes the list. A level change rebuilds
     * the rows. A successful submit opens payment or the success dialog, and a failed submit (-1)
     * does nothing here.
     */
    @Override
    public void onLoadStep2InUIThread(int step1Return, int requestCode, Step1Result step1Result) throws Exception {
        if (QuickWorkUtils.safeEquals(TAG_FIRST_INIT, requestCode)) {
            // Parsing happens only when the background step did not fail, and its row count
            // replaces step1Return.
            if (step1Return > -1) {
                try {
                    step1Return = parseApplyResponse(null, null, parsedApplyJson, requestCode);
                } catch (Exception e) {
                    e.printStackTrace();
                    step1Return = -1;
                }
            }
            if (step1Return <= -1) {
                notifyStatefulLayoutShowError(R.id.state_examinee_registration, "请求异常请重试", requestCode);
            } else {
                notifyStatefulLayoutShowContent(R.id.state_examinee_registration);
                notifyStatefulLayoutShowContent(R.id.statefulLayout_recycler_view);
                // The holder's view is added only once per status; later loads with the same
                // status reuse it.
                if (!enrolmentInit && enrolmentViewHolder != null) {
                    enrolmentContainer.removeAllViews();
                    enrolmentViewHolder.init(noUsed, getActivity(), LayoutInflater.from(getActivity()), enrolmentContainer, other);
                    enrolmentContainer.addView(enrolmentViewHolder.getView());
                    enrolmentInit = true;
                }
                if (enrolmentViewHolder != null) {
                    enrolmentViewHolder.onBindViewHolder(enrolmentViewHolder.getView(), enrolmentEntity, 0, other);
                } else {
                    enrolmentContainer.removeAllViews();
                }

                levelVHolder.onBindViewHolder(levelVHolder.getView(), examinationInfoSelectBean, 0, other);
                subjctTimeAddressAdapter.notifyDataSetChanged();

                // The button's background must be a LevelListDrawable or the cast throws. Both
                // branches set level 1, so every status shows the same level.
                LevelListDrawable levelListDrawable = (LevelListDrawable) submitApply.getBackground();
                Integer status = QuickWorkUtils.getIntOr(KEY_STATUS, other, -1);
                int level = 1;
                if (QuickWorkUtils.equalsAny(status, 4)) {
                    level = 1;
                } else {
                    level = 1;
                }
                levelListDrawable.setLevel(level);

            }
        } else if (QuickWorkUtils.safeEquals(TAG_GET_SUBJECT_TIME_ADDRESS_INFO, requestCode)) {
            ExamineeRegistrationBean kaodianBean = parsedKaodianBean;
            parsedKaodianBean = null;
            // The previous level's subjects, site choice and rows are cleared before the new rows
            // are added, even when the reply could not be parsed.
            resetChangeLevelValue();
            if (kaodianBean != null) {
                //科目信息
                updateSubjectData(kaodianBean.getData().getSubject_data());
                updateKaodianData(kaodianBean.getData().getKaodian_data());
            }
            if (QuickWorkUtils.isNotEmpty(subjectTimeAddressData)) {
                subjctTimeAddressAdapter.notifyDataSetChanged();
                notifyStatefulLayoutShowContent(R.id.statefulLayout_recycler_view);
            } else if (step1Return == -1) {
                notifyStatefulLayoutShowError(R.id.statefulLayout_recycler_view, "获取考点信息失败", requestCode);
            } else {
                notifyStatefulLayoutShowEmpty(R.id.statefulLayout_recycler_view, "该等级下没有考点信息");
            }
        } else if (QuickWorkUtils.safeEquals(TAG_SUBMIT_APPLY, requestCode) && step1Return == 1) {
            String order_number = QuickWorkUtils.getStringOr(KEY_ORDER_NUMBER, other, null);
            // An order number means payment is needed; the price, number and target from the
            // submit reply are passed to the payment screen.
            if (TextUtils.isEmpty(order_number)) {
                dialogShowMessage(getActivity().getResources().getString(R.string.common_tips_title), getActivity().getResources().getString(R.string.level_signup_success_text), getActivity().getResources().getString(R.string.sure));
            } else {
                String order_price = QuickWorkUtils.getStringOr(KEY_ORDER_PRICE, other, null);
                String order_to = QuickWorkUtils.getStringOr(KEY_ORDER_TO, other, null);
                NewBuyVipActivity.startOrderPay(getActivity(), "", "", order_price, order_number, order_to);
            }
        }
    }


    /**
     * Disposes the examiner-search subscription and removes the event subscription added in
     * onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onApplyLevelSelected(ExamineeRegistrationBean.Data.RankData rankData) {
        // The rank is stored before the refresh so getRequest can build the site URL for it.
        // The reply's UI step then clears the previous site and subject choices.
        other.put(KEY_RANK, rankData.getDict_value());
        refresh(false, true, TAG_GET_SUBJECT_TIME_ADDRESS_INFO);
    }

    /**
     * Re-reads the uid first so the first-load URL uses the account that is logged in now.
     */
    @Override
    public void doRefresh() {
        LogUtils.info("ExamineeRegistrationFra", "doRefresh: ");
        loadLoginUid();
        refresh(true, true, TAG_FIRST_INIT);
    }

    /**
     * Wires the layout after onCreate has prepared the map and decorations. It inflates the level
     * holder into its container and registers the checkable site row with this fragment as check
     * listener. It adds the background decoration before the spacing one, then starts the first
     * load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = this.rootView;
        /// 报名容器
        enrolmentContainer = (ViewGroup) findView(R.id.enrolment_container);
        levelTimeAddressRecyclerView = (RecyclerView) findView(R.id.recyclerView);
        ViewGroup levelContainor = (ViewGroup) findView(R.id.level_select_container);
        submitApply = (View) findView(R.id.submit_apply);
        submitApply.setOnClickListener(this);

        levelVHolder = new VHolderApplyLevelContainor();
        levelVHolder.init(noUsed, getActivity(), LayoutInflater.from(getActivity()), levelContainor, other);
        levelContainor.removeAllViews();
        levelContainor.addView(levelVHolder.getView());

        subjctTimeAddressAdapter = new RecyclerViewAdapter(this, levelTimeAddressRecyclerView, subjectTimeAddressData, other);
        subjctTimeAddressAdapter.registerCheckableViewHolder(9, VHolderApplyTimeAddress.class, 1, this);
        levelTimeAddressRecyclerView.setAdapter(subjctTimeAddressAdapter);
        levelTimeAddressRecyclerView.addItemDecoration(levelGbColor);
        levelTimeAddressRecyclerView.addItemDecoration(decoration);
        notifyLoadData(true, true, TAG_FIRST_INIT);
        return v;
    }

    /**
     * Guardian, login and bound-children events each trigger a full reload on the main thread.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onGuardianStatusChange(GuardianStatusChange changed) {
        doRefresh();
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onLoginChange(LoginStateChange statusChange) {
        doRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindChildStateChange(EventBusBindChildrenChange statusChange) {
        doRefresh();
    }

    /**
     * Uses the share data from the last first-load reply. When that is not a ShareBean, only a
     * toast is shown.
     */
    @Override
    public void clickShare(int i) {
        Object obj = other.get(KEY_SHARE_DATA);
        if (obj instanceof ShareBean) {
            ShareUtils.showShareDialog(rootView.getContext(), (ShareBean) obj);
        } else {
            ToastUtils.showShort(getContext(), getResources().getString(R.string.common_ept_content));
        }
    }
}
