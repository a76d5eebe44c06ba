/*
 * Runs an exam sign-up screen: it loads the user's sign-up state and rank list, lets the user pick
 * a rank, then subjects and a row with an apply id, and submits. Most shared state lives in the
 * map other, and the level holder, enrolment holder and row adapter all receive that same
 * instance, so a key put on one side is read on the other. Retrofit calls with Rx load the state
 * and subjects, while the tag-driven getRequest and two load steps handle site lists and the
 * submit. onCreate must run before onCreateView, and views must exist before a reply is applied.
 */
package com.lornenex.module.swimming_register.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lornenex.baselib.beans.ShareBean;
import com.lornenex.baselib.utils.ListUtils;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.baselib.widget.statebutton.StateButton;
import com.lornenex.gdmap.R;
import com.lornenex.module.swimming_register.adapter.VHolderApplyLevelContainor;
import com.lornenex.module.swimming_register.adapter.VHolderGuardianBindAndSelectChild;
import com.lornenex.module.swimming_register.adapter.VHolderGuardianCertification;
import com.lornenex.module.swimming_register.api.SwimmingRegisterMainApi;
import com.lornenex.module.swimming_register.model.ApplyUserInfoRsp;
import com.lornenex.module.swimming_register.model.BaoMingInfoRsp;
import com.lornenex.module.swimming_register.model.LanQiuRsp;
import com.lornenex.module.swimming_register.model.SubmitDataRsp;
import com.lornenex.module.swimming_register.model.SwimmRegDetailRsp;
import com.lornenex.module.swimming_register.model.SwimmRegDialogRsp;
import com.lornenex.module.swimming_register.presenter.SwimmingRegisterPresenter;
import com.lornenex.module.swimming_register.view.SwimmingRegisterView;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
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
import com.lornenex.sporteducation.signup.bean.ExaminationInfoSelectBean;
import com.lornenex.sporteducation.signup.interfaces.ExamineeRegistrationInterface;
import com.lornenex.sporteducation.signup.interfaces.SignupShareCallback;
import com.lornenex.sporteducation.signup.jsonbeans.ExamineeRegistrationBean;
import com.lornenex.sporteducation.signup.viewholders.VHolderApplyTimeAddress;
import com.lornenex.sporteducation.signup.viewholders.VHolderChildApply;
import com.lornenex.sporteducation.signup.viewholders.VHolderSubjectForAthletics;
import com.lornenex.sporteducation.signup.viewholders.VHolderSubjectForSwimming;
import com.lornenex.sporteducation.utils.ShareUtils;
import com.http.BaseObserver;
import com.http.RetrofitServiceManager;
import com.http.RxUtils;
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

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * 新的考生报名界面
 */
public class ExamineeRegistrationFragment extends BaseFragmentNeedExtends
        implements OnEntityCheckChangeListener<ExamineeRegistrationBean.Data.KaodianData>, View.OnClickListener,
        ExamineeRegistrationInterface, SignupShareCallback, SwimmingRegisterView {
    /**
     * The KEY_* names serve both as argument Bundle keys and as keys of other, and onCreate copies
     * the Bundle values it needs into other under the same names.
     */
    public static final String KEY_FROM = "keyFrom";
    //从机构进来
    public static final int FROM_MECHANISM = 1;
    //从搜索进入
    public static final int FROM_SCARCH = 2;
    /**
     * Under this key other holds the last loaded status: 1 and 2 set is_guardian_baoming to Y, 3
     * and 4 to N, checkSubmitParams refuses 1 and needs a guardian uid for 2 and 4.
     */
    public static final String KEY_STATUS = "status";
    // {"guardian_uid":"","examinee_uid":"","apply_id":"","rank":"","item":"","jigou_uid":""}
    public static final String KEY_EXAMINEE_UID = "examinee_uid";
    public static final String KEY_GUARDIAN_UID = "guardian_uid";
    public static final String KEY_ITEM = "item";

    public static final String KEY_EXAMINEE_NOTES_STR = "examinee_notes_str";

    /**
     * Read with a default of 3 wherever used; only 1 and 2 put a subject string into the submit,
     * and only 1 also needs a picked subject in checkSubmitParams.
     */
    public static final String KEY_SUBJECT_STATUS = "subject_status";
    public static final String KEY_APPLY_ID = "apply_id";
    public static final String KEY_JIGOU_UID = "jigou_uid";
    /**
     * Under this key other holds the fragment itself, so code given other can reach its interfaces
     * such as onApplyLevelSelected.
     */
    public static final String KEY_EXAMINEE_REGISTRATION_INTERFACE = "KEY_EXAMINEE_REGISTRATION_INTERFACE";
    public static final String KEY_LOGIN_UID = "login_uid";
    public static final String KEY_RANK = "rank";
    /**
     * Under this key other holds the selectChildrenSubject Set itself, the same instance that
     * makeSubjectStr reads and resetChangeLevelValue clears.
     */
    public final static String KEY_ITEM_SUBJECT_DICT = "KEY_ITEM_SUBJECT_DICT";
    /**
     * Empty string when no uid is stored; applyInfoData copies it into other as the guardian or
     * examinee uid, depending on status.
     */
    private String login_uid;
    private ViewGroup enrolmentContainer;
    private RecyclerView levelTimeAddressRecyclerView;
    private View llView;
    private StateButton btLevel;
    private View submitApply;
    private VHolderApplyLevelContainor levelVHolder;
    private BackageColorItemDecoration levelGbColor;
    private SpaceItemDecoration decoration;
    /**
     * Rows of the RecyclerView; the adapter built in onCreateView is given this list, and
     * applyInfoData and resetChangeLevelValue clear it in place.
     */
    private List<AbsEntity> subjectTimeAddressData = new ArrayList<>();
    private AbsEntity enrolmentEntity;
    private AbsViewHolder enrolmentViewHolder;
    /**
     * Rebuilt from every applied reply and bound into levelVHolder, both in applyInfoData and in
     * the first-init UI step.
     */
    private ExaminationInfoSelectBean examinationInfoSelectBean;
    private RecyclerViewAdapter<AbsEntity> subjctTimeAddressAdapter;
    private ExamineeModel mExamineeModel;
    /**
     * True once enrolmentViewHolder has been inflated into enrolmentContainer; reset together with
     * the holder whenever the loaded status changes.
     */
    private boolean enrolmentInit = false;
    //当前报名状态
    private int curStatus = -1;
    //需要先看from
    public int from = FROM_MECHANISM;
    //是否是监护人报名
    private String is_guardian_baoming = "N";
    /**
     * Shared state: uids, rank, item, apply id, status, order results and keys starting with
     * subject_group_vh_, which resetChangeLevelValue removes in one sweep.
     */
    private Map<String, Object> other = new HashMap<>();
    private SwimmingRegisterPresenter mSwimmingRegisterPresenter;

    /**
     * Holds the subscriptions of loadApplyData and getProject; onDestroy disposes it and sets it
     * to null.
     */
    private CompositeDisposable mCompositeDisposable;
    //选择的儿童项目
    private Set<ExamineeRegistrationBean.Data.SubjectData.ChildrenSubject> selectChildrenSubject = new HashSet<>();
    /**
     * Sends the submit request; doSubmitApply passes TAG_SUBMIT_APPLY and this fragment with it,
     * matching the submit branches of the two load steps.
     */
    private OkDownLoadData okDownLoadData;
    /**
     * Created in onCreate and passed to the init call of each holder.
     */
    private RecyclerViewAdapter noUsed = null;
    /**
     * Each tag picks a branch in getRequest and in both load steps, so the three values must stay
     * distinct.
     */
    private int TAG_FIRST_INIT = 1, TAG_GET_SUBJECT_TIME_ADDRESS_INFO = 2, TAG_SUBMIT_APPLY = 3;
    private ExamineeRegistrationBean applyBean;
    public static final String KEY_BAOMING_TIME = "baoming_time";

    public static final String KEY_REG_AGREEMENT = "mRegAgreement";
    /**
     * Set in onAttach from the host context; applyInfoData sends each loaded title through it.
     */
    private onTitleListener onListener;
    /**
     * 订单
     */
    public static final String KEY_ORDER_NUMBER = "order_number";
    public static final String KEY_ORDER_PRICE = "order_price";
    public static final String KEY_ORDER_TO = "order_to";
    /**
     * Cleared at the start of every applyInfoData call.
     */
    private List<ExamineeRegistrationBean.Data.CloudSelectData> mCloudSelectData = new ArrayList<>();
    public static final String KEY_SHARE_DATA = "share_data";
    /**
     * Sent as is with every submit; nothing in this class changes it.
     */
    private String mKey_id = "1";
    private TextView tvExamTest;
    private TextView tvTip;
    private EditText tvExamTestUid;
    private TextView tvExamTestName;
    /**
     * Set by ExamineeRegistrationFragment$3 on a successful reply and sent with every submit;
     * stays empty until then.
     */
    private String mAppoint_examiner_uid = "";
    /**
     * Null until the first submit tap; onClick sets it to an empty string just before each submit.
     */
    private String mCeping_type;
    /**
     * Query parameters for loadApplyData and getProject. onCreate fills kaodian_id and uid, and
     * picking a level adds item and rank. doRefresh reuses this map, so the last picked item and
     * rank stay in later reloads.
     */
    private HashMap<String, String> map = new HashMap<>();
    /**
     * Checked only once, in onCreateView, so it must be set before the view is built; after that
     * hideView has to be called directly.
     */
    boolean isHide = false;

    public ExamineeRegistrationFragment() {
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected int getLayoutResId() {
        return com.lornenex.sporteducation.R.layout.fragment_examinee_registration_new;
    }

    /**
     * Last item taken from a loadApplyData reply; the rank picker puts it into map. A reply
     * without info data leaves the old value.
     */
    private String item;

    @Override
    protected void initViews() {
    }

    /**
     * The host activity must implement this, because onAttach casts its context to it.
     */
    public interface onTitleListener {
        void setTitle3(String title);
    }

    /**
     * 从机构过来的数据生成
     *
     * @param jigou_uid jigou_uid
     * @param item      item
     * @return 返回bundle
     */
    public static Bundle makeBundleForFromMechanism(String jigou_uid, String item) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_FROM, FROM_MECHANISM);
        bundle.putString(KEY_JIGOU_UID, jigou_uid);
        bundle.putString(KEY_ITEM, item);
        //关联数据先不要。
        bundle.putString(KEY_APPLY_ID, "");
        bundle.putString(KEY_BAOMING_TIME, "");
        return bundle;
    }

    /**
     * 从搜索过来的数据
     *
     * @param applyId     申请id
     * @param baoming_time 报名时间
     * @return 返回bundle
     */
    public static Bundle makeBundleForFromSerach(String applyId, String baoming_time) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_FROM, FROM_SCARCH);
        bundle.putString(KEY_APPLY_ID, applyId);
        bundle.putString(KEY_BAOMING_TIME, baoming_time);
        //关联数据先不要。
        bundle.putString(KEY_JIGOU_UID, "");
        bundle.putString(KEY_ITEM, "");
        return bundle;
    }

    public static Bundle makeBundleForFromSerach(String kaodianId) {
        // Only this overload sets kaodianId, which onCreate puts into map as kaodian_id; it sets
        // no KEY_FROM, so onCreate reads from as 0 and copies neither jigou nor apply values into
        // other.
        Bundle bundle = new Bundle();
        bundle.putString("kaodianId", kaodianId);
        return bundle;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement onTitleListener.
        onListener = (onTitleListener) context;
    }

    /**
     * Drops the per-apply keys before a new reply is applied, then resetChangeLevelValue clears
     * picked subjects, rows and the apply id; both are synchronized on the fragment.
     */
    private synchronized void clearApplyState() {
        other.remove(KEY_RANK);
        other.remove(KEY_STATUS);
        other.remove(KEY_GUARDIAN_UID);
        other.remove(KEY_EXAMINEE_UID);
        other.remove(KEY_SUBJECT_STATUS);
        resetChangeLevelValue();
    }

    private int parseKaodianResponse(ResponseBody body, Response response, String responseText, int tag) throws Exception {
        // Cleared first so that, if parsing throws, the UI step finds null and shows the error or
        // empty state rather than stale rows.
        kaodianBean = null;
        ExamineeRegistrationBean data = parseJsonToBean(responseText, ExamineeRegistrationBean.class);
        List<ExamineeRegistrationBean.Data.KaodianData> kaodianDataList = data.getData().getKaodian_data();
        kaodianBean = data;
        // The returned site count is what the UI step later sees; 0 rows leads to the empty state
        // there.
        return QuickWorkUtils.sizeOrZero(kaodianDataList);

    }

    /**
     * Hand-off from the background step to the UI step for TAG_GET_SUBJECT_TIME_ADDRESS_INFO;
     * volatile because writer and reader run on different threads.
     */
    private volatile ExamineeRegistrationBean kaodianBean;

    private void updateKaodianList(List<ExamineeRegistrationBean.Data.KaodianData> kaodianDataList) {
        // Unchecks the type 9 rows first; when the new list is empty the current rows are kept as
        // they are.
        subjctTimeAddressAdapter.clearChecked(9);
        if (QuickWorkUtils.isNotEmpty(kaodianDataList)) {
            subjectTimeAddressData = QuickWorkUtils.copyList(kaodianDataList, subjectTimeAddressData, false);
        }
    }

    private void loadLoginUid() {
        // Re-read on each refresh so a login change is picked up.
        login_uid = SPUtils.getString2("uid", "");
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    private StateButton getBtLevel() {
        return btLevel;
    }

    /**
     * Called from ExamineeRegistrationFragment$3; the value goes into every later submit URL.
     */
    void setAppointExaminerUid(String appointExaminerUid) {
        mAppoint_examiner_uid = appointExaminerUid;
    }

    TextView getTvExamTestName() {
        return tvExamTestName;
    }


    private void updateSubjectList(List<ExamineeRegistrationBean.Data.SubjectData> subjectData) {
        if (QuickWorkUtils.safeEquals(1, 1)) {
            subjctTimeAddressAdapter.registerViewHolder(10, VHolderSubjectForSwimming.class);
        } else if (QuickWorkUtils.safeEquals(1, 2)) {
            subjctTimeAddressAdapter.registerViewHolder(10, VHolderSubjectForAthletics.class);
        }

        if (!QuickWorkUtils.equalsAny(1, 1, 2)) {
            return;
        }
        // Replaces the rows with the given subjects.
        subjectTimeAddressData = QuickWorkUtils.copyList(subjectData, subjectTimeAddressData, false);

        // Subject status 1 or 2 with a non-empty list leaves every subject row out of the white
        // background decoration and sets spacing; otherwise no row is excluded. Example: three
        // subjects give excluded positions {0, 1, 2}.
        int subjectStatus = QuickWorkUtils.getIntOr(KEY_SUBJECT_STATUS, other, 3);
        if (QuickWorkUtils.equalsAny(subjectStatus, 1, 2) && QuickWorkUtils.isNotEmpty(subjectData)) {
            int[] positions = new int[subjectData.size()];
            for (int i = 0; i < positions.length; i++) {
                positions[i] = i;
            }
            levelGbColor.setExcludePositions(positions);
            // Offsets are set for the row count after the copy, passed as 0, 10, 0, 0.
            decoration.setItemOffset(getActivity(), subjectTimeAddressData.size(), 0, 10, 0, 0);
        } else {
            levelGbColor.setExcludePositions(null);
        }

        subjctTimeAddressAdapter.notifyDataSetChanged();
    }

    /**
     * Reached from the three EventBus handlers as well as as an override; map keeps kaodian_id
     * across calls, only uid is refreshed here.
     */
    @Override
    public void doRefresh() {
        LogUtils.info("ExamineeRegistrationFra", "doRefresh: ");
        loadLoginUid();
        map.put("uid", SPUtils.getUid());
        loadApplyData(map, true);
    }

    private int applyInfoData(ExamineeRegistrationBean.Data data) {
        // Starts clean: rank, status, uids, subject status, picked subjects, rows and apply id are
        // all removed before the new reply is applied.
        clearApplyState();
        if (onListener != null) {
            onListener.setTitle3(data.title);
        }
        mCloudSelectData.clear();
        subjectTimeAddressData.clear();
        other.put(KEY_REG_AGREEMENT, data.getReg_agreement());
        // Without info data KEY_STATUS stays removed, so later reads fall back to -1, and the
        // holder and entity from the last status are bound again unchanged.
        if (data.getInfo_data() != null) {
            int status = data.getInfo_data().getStatus();
            other.put(KEY_STATUS, status);
            // A changed status drops the holder and the init flag so a holder of the new kind is
            // inflated below. Example: going from 2 to 4 swaps VHolderGuardianBindAndSelectChild
            // for VHolderChildApply; the first reply always counts as a change because curStatus
            // starts at -1.
            if (curStatus != status) {
                enrolmentViewHolder = null;
                enrolmentInit = false;
                curStatus = status;
            }
            if (status == 1) {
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
                // The logged-in user is the guardian here; this method puts no examinee uid for
                // status 2, so it must reach other elsewhere before checkSubmitParams passes.
                other.put(KEY_GUARDIAN_UID, login_uid);
            } else if (status == 3) {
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
        }
        // Built from the same reply after the status switch and bound into levelVHolder below.
        examinationInfoSelectBean = new ExaminationInfoSelectBean(data);
        //未初始化，则初始化。
        if (!enrolmentInit && enrolmentViewHolder != null) {
            //先清空
            enrolmentContainer.removeAllViews();
            // Inflates the holder once per status into enrolmentContainer, which exists only after
            // onCreateView, so the reply must be applied after the view is built.
            enrolmentViewHolder.init(noUsed, getActivity(), LayoutInflater.from(getActivity()), enrolmentContainer, other);
            enrolmentContainer.addView(enrolmentViewHolder.getView());
            enrolmentInit = true;
        }
        if (enrolmentViewHolder != null) {
            // Binding runs on every reply with the fresh entity and other; with no holder the
            // container is emptied instead.
            enrolmentViewHolder.onBindViewHolder(enrolmentViewHolder.getView(), enrolmentEntity, 0, other);
        } else {
            //先清空
            enrolmentContainer.removeAllViews();
        }

        // The level holder is rebound with the new level info each time.
        levelVHolder.onBindViewHolder(levelVHolder.getView(), examinationInfoSelectBean, 0, other);
        subjctTimeAddressAdapter.notifyDataSetChanged();

        Drawable background = submitApply.getBackground();
        // The cast needs the submit view's background to be a LevelListDrawable, else
        // ClassCastException; the level set is 1.
        LevelListDrawable mBtSummitApply = (LevelListDrawable) background;
        int status = QuickWorkUtils.getIntOr(KEY_STATUS, other, -1);
        QuickWorkUtils.equalsAny(status, 4);
        mBtSummitApply.setLevel(1);
        return subjectTimeAddressData.size();

    }

    private void doSubmitApply(View view) {
        // Missing keys become empty strings here, and subject status defaults to 3.
        String examinee_uid = QuickWorkUtils.getStringOr(KEY_EXAMINEE_UID, other, "");
        String guardian_uid = QuickWorkUtils.getStringOr(KEY_GUARDIAN_UID, other, "");
        String apply_id = QuickWorkUtils.getStringOr(KEY_APPLY_ID, other, "");
        String rank = QuickWorkUtils.getStringOr(KEY_RANK, other, "");
        String item = QuickWorkUtils.getStringOr(KEY_ITEM, other, "");
        String jigou_uid = QuickWorkUtils.getStringOr(KEY_JIGOU_UID, other, "");
        int subject_status = QuickWorkUtils.getIntOr(KEY_SUBJECT_STATUS, other, 3);
        // For subject status 1 or 2 the picked subject ids go into the URL; otherwise an empty
        // subject string is sent.
        if (QuickWorkUtils.equalsAny(subject_status, 1, 2)) {
            //满足后，提交报名。
            String subject_str = makeSubjectStr();
            LogUtils.info("ExamineeRegistrationFra", "doSubmitApply: subject_str=" + subject_str);
            if (!QuickWorkUtils.allNotBlank(subject_str)) {
                toast("请选择项目");
                return;
            }

            // The reply is handled by the TAG_SUBMIT_APPLY branches of
            // onLoadStep1InBackgroundThread and onLoadStep2InUIThread.
            okDownLoadData.get(OkNetUrl.buildBaomingActionSubjectUrl(examinee_uid, guardian_uid, apply_id, rank, item, jigou_uid, subject_str, is_guardian_baoming, mCeping_type,mKey_id,mAppoint_examiner_uid), new StepObjectCallBackImpl(TAG_SUBMIT_APPLY, this, getActivity(), -1, false));
        } else {
            //满足后，提交报名。
            okDownLoadData.get(OkNetUrl.buildBaomingActionSubjectUrl(examinee_uid, guardian_uid, apply_id, rank, item, jigou_uid, "", is_guardian_baoming, mCeping_type,mKey_id,mAppoint_examiner_uid), new StepObjectCallBackImpl(TAG_SUBMIT_APPLY, this, getActivity(), -1, false));
        }
    }

    private boolean checkSubmitParams() {
        // Checks run in a fixed order and the first failure shows its toast and returns false, so
        // one message appears per tap; status 1 is refused before anything else.
        int status = QuickWorkUtils.getIntOr(KEY_STATUS, other, -1);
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
        int subject_status = QuickWorkUtils.getIntOr(KEY_SUBJECT_STATUS, other, 3);
        // Only subject status 1 needs a picked subject here; for status 2 an empty pick is caught
        // by the subject string check in onClick.
        if (QuickWorkUtils.safeEquals(subject_status, 1)) {
            if (selectChildrenSubject.isEmpty()) {
                toast("请选择至少一个科目");
                return false;
            }
        }

        if (TextUtils.isEmpty(examinee_uid)) {
            toast("请选择考生");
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
        // A guardian uid is needed only in statuses 2 and 4; status 3 may pass without one when
        // the reply had no children.
        if (status == 2 || status == 4) {
            if (TextUtils.isEmpty(guardian_uid)) {
                toast("请选择监护人");
                return false;
            }
        }
        return true;


    }

    //<editor-fold desc="ExamineeRegistrationInterface">
    @Override
    public void onApplyLevelSelected(ExamineeRegistrationBean.Data.RankData rankData) {
        // Stores the rank, then refresh with TAG_GET_SUBJECT_TIME_ADDRESS_INFO leads getRequest to
        // build the site URL from jigou uid, item and this rank.
        other.put(KEY_RANK, rankData.getDict_value());
        //选择等级完成，开始获取考点信息。
        refresh(false, true, TAG_GET_SUBJECT_TIME_ADDRESS_INFO);
    }


    //</editor-fold>

    //<editor-fold desc="SignupShareCallback">
    @Override
    public void clickShare(int type) {
        // Shares only when other holds a ShareBean under KEY_SHARE_DATA; any other value, or no
        // entry, shows the empty-content toast.
        Object shareData = other.get(KEY_SHARE_DATA);
        if (shareData instanceof ShareBean) {
            ShareBean shareBean = (ShareBean) shareData;
            ShareUtils.showShareDialog(rootView.getContext(), shareBean);
        } else {
            ToastUtils.showShort(getContext(), getResources().getString(R.string.common_ept_content));
        }
    }
    //</editor-fold>

    @Override
    public void onClick(View v) {
        if (v == submitApply) {
            // Without a stored uid it opens LogInActivity and stops before any validation.
            String mUid = SPUtils.getString2("uid", "");
            if (TextUtils.isEmpty(mUid)) {
                startActivity(new Intent(getActivity(), LogInActivity.class));
                return;
            }
            String role = SPUtils.getString2("user_role", "");
            // Only the role string "1" may apply, compared ignoring case; other roles get a toast.
            if (!"1".equalsIgnoreCase(role)) {
                toast(com.lornenex.sporteducation.R.string.signup_role_type_error_toast);
                return;
            }
            if (!checkSubmitParams()) {
                return;
            }
            int subject_status = QuickWorkUtils.getIntOr(KEY_SUBJECT_STATUS, other, 3);
            // With subject status 1 or 2 an empty subject pick stops here with a toast.
            if (QuickWorkUtils.equalsAny(subject_status, 1, 2)) {
                String subject_str = makeSubjectStr();
                LogUtils.info("ExamineeRegistrationFra", "doSubmitApply: subject_str=" + subject_str);
                if (!QuickWorkUtils.allNotBlank(subject_str)) {
                    toast("请选择项目");
                    return;
                }
            }

            // mCeping_type goes into the submit URL, so it is set to an empty string before each
            // submit.
            mCeping_type = "";
            doSubmitApply(v);
        }
    }

    public void getProject(Map<String, String> map, Boolean isRefresh) {


        // Asks for the subjects of the item and rank in map; the subscription joins
        // mCompositeDisposable so onDestroy disposes it.
        mCompositeDisposable.add(RetrofitServiceManager.getInstance().create2(SwimmingRegisterMainApi.class).getSubjectInfo(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(new BaseObserver<ExamineeRegistrationBean.Data>(activity) {

                    @Override
                    protected void onSuccess(ExamineeRegistrationBean.Data applyChildrenBean) {
                        // A null or empty subject list leaves the rows untouched; the rank picker
                        // has already cleared them through resetChangeLevelValue.
                        if (applyChildrenBean.getSubject_data() != null && applyChildrenBean.getSubject_data().size() > 0) {
                            updateSubjectList(applyChildrenBean.getSubject_data());
                        }
                    }

                    @Override
                    protected void onEmptyData(String message) {
                        super.onEmptyData(message);
                    }

                    @Override
                    protected void onFailure(String msg) {
                    }
                }));
    }

    private void loadApplyData(Map<String, String> map, Boolean isRefresh) {
        // Fetches the sign-up info for map; on success it applies it, stores item and jigou uid,
        // and rebinds the rank button.
        mCompositeDisposable.add(RetrofitServiceManager.getInstance().create2(SwimmingRegisterMainApi.class).verifyBaomingExaminee(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(new BaseObserver<ExamineeRegistrationBean.Data>(activity) {

                    @Override
                    protected void onSuccess(ExamineeRegistrationBean.Data applyChildrenBean) {

                        // item and jigou uid from the info data then overwrite the values onCreate
                        // copied from the arguments.
                        applyInfoData(applyChildrenBean);
                        if (applyChildrenBean.getInfo_data() != null) {
                            item = applyChildrenBean.getInfo_data().item;
                            String jigou_uid = applyChildrenBean.getInfo_data().jigou_uid;
                            other.put(KEY_ITEM, item);
                            other.put(KEY_JIGOU_UID, jigou_uid);
                        }
                        // Each successful reply replaces the button's listener, so the picker
                        // lists the rank data of the latest reply.
                        getBtLevel().setOnClickListener(v -> {
                            // A null or empty rank list shows a toast instead of opening the
                            // picker.
                            if (applyChildrenBean.getRank_data() == null || applyChildrenBean.getRank_data().size() <= 0) {
                                toast("等级数据为空");
                                return;
                            }
                            List<ExamineeRegistrationBean.Data.RankData> rank_data = applyChildrenBean.getRank_data();
                            OptionsPickerView optionsPickerView = new OptionsPickerBuilder(ExamineeRegistrationFragment.this.activity,
                                    new OnOptionsSelectListener() {

                                        @Override
                                        public void onOptionsSelect(int options1, int options2, int options3, View view) {


                                            // Reset comes first because it removes KEY_APPLY_ID;
                                            // after the puts below it would drop the picked rank's
                                            // apply id.
                                            resetChangeLevelValue();
                                            // options1 is the index of the picked rank in
                                            // rank_data.
                                            String dict_value = rank_data.get(options1).getDict_value();
                                            String apply_id = rank_data.get(options1).apply_id;
                                            other.put(KEY_RANK, dict_value);
                                            other.put(KEY_APPLY_ID, apply_id);
                                            getBtLevel().setText(rank_data.get(options1).getDict_name());
                                            map.put("item", item);
                                            map.put("rank", dict_value);
                                            // Subjects for this item and rank arrive through
                                            // getProject and updateSubjectList.
                                            getProject(map, true);

                                        }
                                    }


                            ).build();
                            optionsPickerView.setPicker(rank_data);
                            // A new picker is built on every tap of the button.
                            if (!optionsPickerView.isShowing()) {
                                optionsPickerView.show();
                            }

                        });
                    }

                    @Override
                    protected void onEmptyData(String message) {
                        super.onEmptyData(message);
                    }

                    @Override
                    protected void onFailure(String msg) {

                    }
                }));
    }

    /**
     * True only for exactly "Y"; a lowercase y or any other value counts as not selected.
     */
    private boolean isYesFlag(String string) {
        return QuickWorkUtils.safeEquals("Y", string);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made here, before loadApplyData below adds the first subscription to it.
        this.mCompositeDisposable = new CompositeDisposable();
        mSwimmingRegisterPresenter = new SwimmingRegisterPresenter();

        // Scoped to the host activity, so fragments of the same activity share one ExamineeModel.
        mExamineeModel = ViewModelProviders.of(getActivity()).get(ExamineeModel.class);
        // Guarded because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        noUsed = new RecyclerViewAdapter(this, null, new ArrayList(), new HashMap());
        // Arguments are required here; they come from one of the makeBundle methods.
        Bundle arguments = getArguments();
        other.clear();
        // getInt returns 0 when KEY_FROM is absent, as with the kaodianId bundle, and then neither
        // branch below runs.
        from = arguments.getInt(KEY_FROM);
        loadLoginUid();
        other.put(KEY_LOGIN_UID, login_uid);
        other.put(KEY_FROM, from);
        if (from == FROM_MECHANISM) {
            String jigou_uid = arguments.getString(KEY_JIGOU_UID);
            String item = arguments.getString(KEY_ITEM);

            other.put(KEY_JIGOU_UID, jigou_uid);
            other.put(KEY_ITEM, item);
        } else if (from == FROM_SCARCH) {
            String apply_id = arguments.getString(KEY_APPLY_ID);
            String baoming_time = arguments.getString(KEY_BAOMING_TIME);
            other.put(KEY_APPLY_ID, apply_id);
            other.put(KEY_BAOMING_TIME, baoming_time);
        }
        // Both decorations are made before the view exists, because onCreateView adds them and
        // resetChangeLevelValue clears the spacing offsets.
        decoration = new SpaceItemDecoration(getActivity(), 15);
        levelGbColor = new BackageColorItemDecoration(getActivity().getResources().getColor(com.lornenex.netlib.R.color.white));
        okDownLoadData = new OkDownLoadData(getClass().getSimpleName());
        // Puts the fragment and the subject Set into other, so holders given other can call back
        // and add picks.
        other.put(KEY_EXAMINEE_REGISTRATION_INTERFACE, this);
        other.put(KEY_ITEM_SUBJECT_DICT, selectChildrenSubject);


        // Defaults to an empty string when absent, so every request from map carries a kaodian_id
        // entry.
        String mKaodianId = arguments.getString("kaodianId", "");
        map.put("kaodian_id", mKaodianId);
        map.put("uid", SPUtils.getUid());
        // First load of the sign-up state; applyInfoData then uses views made in onCreateView.
        loadApplyData(map, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = this.rootView;
        enrolmentContainer = findView(com.lornenex.sporteducation.R.id.enrolment_container);
        levelTimeAddressRecyclerView = findView(com.lornenex.sporteducation.R.id.recyclerView);

        btLevel = findView(com.lornenex.sporteducation.R.id.btLevel);//等级选择按钮
        ViewGroup levelTimeAddressContainer = findView(com.lornenex.sporteducation.R.id.level_select_container);


        submitApply = findView(com.lornenex.sporteducation.R.id.submit_apply);//提交按钮
        submitApply.setOnClickListener(this);
        levelVHolder = new VHolderApplyLevelContainor();
        // The level holder is inflated once per view and bound on each reply; it gets the same
        // other map.
        levelVHolder.init(noUsed, getActivity(), LayoutInflater.from(getActivity()), levelTimeAddressContainer, other);

        levelTimeAddressContainer.removeAllViews();
        levelTimeAddressContainer.addView(levelVHolder.getView());


        // The adapter is given subjectTimeAddressData and other, the same instances the fragment
        // uses.
        subjctTimeAddressAdapter = new RecyclerViewAdapter(this

                , levelTimeAddressRecyclerView,
                subjectTimeAddressData, other);
        // Type 9 rows are checkable with this fragment as listener, so isCheck and
        // onEntityCheckChange track the picked row.
        subjctTimeAddressAdapter.registerCheckableViewHolder(9, VHolderApplyTimeAddress.class, 1, this);
        levelTimeAddressRecyclerView.setAdapter(subjctTimeAddressAdapter);
        // Background decoration is added first, then the spacing.
        levelTimeAddressRecyclerView.addItemDecoration(levelGbColor);
        levelTimeAddressRecyclerView.addItemDecoration(decoration);


        if (isHide) {
            hideView();
            levelTimeAddressContainer.setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCompositeDisposable != null) {
            // Disposing cancels pending loadApplyData and getProject subscriptions.
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * All three EventBus handlers reload through doRefresh on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindChildStateChange(EventBusBindChildrenChange eventBusBindChildrenChange) {
        doRefresh();


    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onGuardianStatusChange(GuardianStatusChange loginStateChange) {
        doRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onLoginChange(LoginStateChange loginStateChange) {
        doRefresh();
    }

    /**
     * Needs the views from onCreateView; the level container is hidden only on the isHide path
     * there.
     */
    public void hideView(){
        btLevel.setVisibility(View.GONE);
        submitApply.setVisibility(View.GONE);
        enrolmentContainer.setVisibility(View.GONE);
    }

    @Override
    public void onProjectDataSuccess(@NotNull ExamineeRegistrationBean.Data data) {

    }

    @Override
    public void onLanQiuSuccess(@NotNull LanQiuRsp data) {

    }

    @Override
    public void onApplyUserInfoSuccess(@NotNull ApplyUserInfoRsp response) {

    }

    @Override
    public void onApplyUserInfoFail(@NotNull String msg) {

    }

    @Override
    public void onSwimmRegDetailSuccess(@NotNull SwimmRegDetailRsp response) {

    }

    @Override
    public void onSwimmRegDetailFail() {

    }

    @Override
    public void onSubmitDataSuccess(@NotNull SubmitDataRsp response) {

    }

    @Override
    public void onSubmitDataFail(@NotNull String msg) {

    }

    @Override
    public void onBaoMingInfoSuccess(@NotNull BaoMingInfoRsp response) {

    }


    @Override
    public void onBaoMingVerifySuccess(@NotNull SwimmRegDialogRsp response) {

    }

    @Override
    public void onBaoMingVerifyFail(@NotNull String msg) {

    }

    @Override
    public Request getRequest(Request.Builder builder, int tag) throws Exception {
        // For the first-init tag the URL depends on from: mechanism entry uses jigou uid and item,
        // search entry uses apply id and time, each from other.
        if (QuickWorkUtils.safeEquals(TAG_FIRST_INIT, tag)) {
            int from = this.from;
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
            return builder.url(url).build();
        } else if (QuickWorkUtils.safeEquals(TAG_GET_SUBJECT_TIME_ADDRESS_INFO, tag)) {
            String rank = QuickWorkUtils.getStringOr(KEY_RANK, other, null);
            String item = QuickWorkUtils.getStringOr(KEY_ITEM, other, null);
            String url = OkNetUrl.buildGetGradeInfoUrl(QuickWorkUtils.getStringOr(KEY_JIGOU_UID, other, null), item, rank);
            LogUtils.error("getRequest", "" + url);
            return builder.url(url).build();
        }
        return null;
    }

    @Override
    public int onLoadStep1InBackgroundThread(ResponseBody body, Response response, String responseText, int tag, Step1Result step1Result) throws Exception {
        // A ResponseBody can be read only once, so the text is read here and passed on to the
        // parser.
        if (responseText == null && body != null) {
            responseText = body.string();
        }
        // Runs before any tag branch, so every reply goes through showErrorMessage.
        QuickWorkUtils.showErrorMessage(getActivity(), responseText, false, "确定", null);
        if (QuickWorkUtils.safeEquals(TAG_FIRST_INIT, tag)) {
            // First init needs no parsing; 0 counts as success in the UI step, which shows an
            // error only for -1 or below.
            return 0;
        } else if (QuickWorkUtils.safeEquals(TAG_GET_SUBJECT_TIME_ADDRESS_INFO, tag)) {
            return parseKaodianResponse(body, response, responseText, tag);
        } else if (QuickWorkUtils.safeEquals(TAG_SUBMIT_APPLY, tag)) {
            // error 0 stores the order fields in other and returns 1; any other code returns -1,
            // and the UI step acts only on 1.
            int code = QuickWorkUtils.findJsonField(responseText, Integer.class, "error");
            if (code == 0) {
                String order_number = QuickWorkUtils.findJsonField(responseText, String.class, "data", "order_number");
                String order_price = QuickWorkUtils.findJsonField(responseText, String.class, "data", "order_price");
                String order_to = QuickWorkUtils.findJsonField(responseText, String.class, "data", "order_to");
                other.put(KEY_ORDER_NUMBER, order_number);
                other.put(KEY_ORDER_PRICE, order_price);
                other.put(KEY_ORDER_TO, order_to);
                return 1;
            }
            return -1;
        }


        return 0;
    }

    @Override
    public void onLoadStep2InUIThread(int resultCode, int tag, Step1Result step1Result) throws Exception {
        // First init: -1 or below shows the error in the outer layout; otherwise both layouts show
        // content and the holders are rebuilt and rebound as in applyInfoData.
        if (QuickWorkUtils.safeEquals(TAG_FIRST_INIT, tag)) {
            if (resultCode <= -1) {
                notifyStatefulLayoutShowError(com.lornenex.sporteducation.R.id.state_examinee_registration, "请求异常请重试", tag);
            } else {
                notifyStatefulLayoutShowContent(com.lornenex.sporteducation.R.id.state_examinee_registration);
                notifyStatefulLayoutShowContent(com.lornenex.sporteducation.R.id.statefulLayout_recycler_view);

                if (!enrolmentInit && enrolmentViewHolder != null) {
                    //先清空
                    enrolmentContainer.removeAllViews();
                    enrolmentViewHolder.init(noUsed, getActivity(), LayoutInflater.from(getActivity()), enrolmentContainer, other);
                    enrolmentContainer.addView(enrolmentViewHolder.getView());
                    enrolmentInit = true;
                }
                if (enrolmentViewHolder != null) {
                    enrolmentViewHolder.onBindViewHolder(enrolmentViewHolder.getView(), enrolmentEntity, 0, other);
                } else {
                    //先清空
                    enrolmentContainer.removeAllViews();
                }

                levelVHolder.onBindViewHolder(levelVHolder.getView(), examinationInfoSelectBean, 0, other);
                subjctTimeAddressAdapter.notifyDataSetChanged();
                Drawable background = submitApply.getBackground();
                LevelListDrawable mBtSummitApply = (LevelListDrawable) background;
                int status = QuickWorkUtils.getIntOr(KEY_STATUS, other, -1);
                QuickWorkUtils.equalsAny(status, 4);
                mBtSummitApply.setLevel(1);
            }
        } else if (QuickWorkUtils.safeEquals(TAG_GET_SUBJECT_TIME_ADDRESS_INFO, tag)) {
            // Takes and clears the hand-off so a later reply cannot reuse it.
            ExamineeRegistrationBean kaodianData = kaodianBean;
            kaodianBean = null;
            // Cleared even when the reply could not be parsed, so the error state shows.
            resetChangeLevelValue();
            if (kaodianData != null) {
                updateSubjectList(kaodianData.getData().getSubject_data());
                updateKaodianList(kaodianData.getData().getKaodian_data());
            }
            // Layout state follows the rows: any rows show content, -1 shows the error, and no
            // rows without an error show the empty state.
            if (QuickWorkUtils.isNotEmpty(subjectTimeAddressData)) {
                subjctTimeAddressAdapter.notifyDataSetChanged();
                notifyStatefulLayoutShowContent(com.lornenex.sporteducation.R.id.statefulLayout_recycler_view);
            } else if (resultCode == -1) {
                notifyStatefulLayoutShowError(com.lornenex.sporteducation.R.id.statefulLayout_recycler_view, "获取考点信息失败", tag);
            } else {
                notifyStatefulLayoutShowEmpty(com.lornenex.sporteducation.R.id.statefulLayout_recycler_view, "该等级下没有考点信息");
            }
        } else if (QuickWorkUtils.safeEquals(TAG_SUBMIT_APPLY, tag)) {
            // With no order number a success dialog is shown; with one,
            // NewBuyVipActivity.startOrderPay opens with the stored price, number and order_to and
            // an empty apply id.
            if (resultCode == 1) {//报名成功
                String orderNumber = QuickWorkUtils.getStringOr(KEY_ORDER_NUMBER, other, null);
                if (TextUtils.isEmpty(orderNumber)) {
                    dialogShowMessage(getActivity().getResources().getString(R.string.common_tips_title),
                            getActivity().getResources().getString(com.lornenex.sporteducation.R.string.level_signup_success_text),
                            getActivity().getResources().getString(R.string.sure));
                } else {
                    String orderPrice = QuickWorkUtils.getStringOr(KEY_ORDER_PRICE, other, null);
                    String orderTo = QuickWorkUtils.getStringOr(KEY_ORDER_TO, other, null);
                    String applyId = "";
                    NewBuyVipActivity.startOrderPay(getActivity(), applyId, "", orderPrice, orderNumber, orderTo);
                }
            }
        }
    }

    /**
     * 注册有效的stateful layout id
     *
     * @param ids
     */
    @Override
    public void registerStatefulLayout(HashSet<Integer> ids) {
        ids.add(com.lornenex.sporteducation.R.id.state_examinee_registration);
        ids.add(com.lornenex.sporteducation.R.id.statefulLayout_recycler_view);
    }

    /**
     * 注册线程id和stateful layout的关系
     *
     * @param idMap
     */
    @Override
    public void registerTagAndStatefulContact(HashMap<Integer, Integer> idMap) {
        // TAG_SUBMIT_APPLY has no entry, so submit replies change no stateful layout.
        idMap.put(TAG_FIRST_INIT, com.lornenex.sporteducation.R.id.state_examinee_registration);
        idMap.put(TAG_GET_SUBJECT_TIME_ADDRESS_INFO, com.lornenex.sporteducation.R.id.statefulLayout_recycler_view);
    }

    /**
     * Returns the stored item, not the rank, or an empty string when none is stored.
     */
    public String getSelectLevel() {
        String item = QuickWorkUtils.getStringOr(KEY_ITEM, other, "");
        return item;
    }

    public String makeSubjectStr() {
        if (selectChildrenSubject == null || selectChildrenSubject.isEmpty()) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Joins subject ids with '*'; order follows HashSet iteration, not pick order. Example:
        // ids 12 and 15 build 12*15*, and deleting the trailing '*' gives 12*15.
        for (ExamineeRegistrationBean.Data.SubjectData.ChildrenSubject childrenSubject : selectChildrenSubject) {
            String subject_id = childrenSubject.getSubject_id();
            stringBuilder.append(subject_id).append("*");
        }
        // The early return above leaves at least one '*' here to delete.
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        return stringBuilder.toString();
    }

    public synchronized void resetChangeLevelValue() {
        selectChildrenSubject.clear();
        subjectTimeAddressData.clear();
        // decoration must exist already, so this needs onCreate to have run.
        decoration.clearItemOffsets();

        other.remove(KEY_APPLY_ID);
        // Keys are collected first and removed after, since removing from the HashMap while
        // iterating its keySet would throw ConcurrentModificationException.
        Set<String> keys = new HashSet<>();
        for (String key : other.keySet()) {
            if (key.startsWith("subject_group_vh_")) {
                keys.add(key);
            }
        }

        for (String key : keys) {
            other.remove(key);
        }
        // The rows were cleared in place, so the list is told at once; OrtherProjectApplyFragment
        // calls this too before it asks for the level's subjects.
        if (subjctTimeAddressAdapter != null) {
            subjctTimeAddressAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The row's is_select flag decides its checked state, so the pick lives in the row data.
     */
    @Override
    public boolean isCheck(ExamineeRegistrationBean.Data.KaodianData kaodianData) {
        return isYesFlag(kaodianData.getIs_select());
    }

    @Override
    public void onEntityCheckChange(ExamineeRegistrationBean.Data.KaodianData kaodianData, boolean isChecked) {
        LogUtils.info("ExamineeRegistrationFra", "onEntityCheckChange: applyId=" + kaodianData.getApply_id() + " check= " + isChecked);
        // Writes the flag back so isCheck returns the new state when the row is bound again.
        kaodianData.setIs_select(isChecked ? "Y" : "N");
        if (isChecked) {
            other.put(KEY_APPLY_ID, kaodianData.getApply_id());
        } else {
            // Unchecking clears KEY_APPLY_ID only when it belongs to this row. Example: with row B
            // picked, unchecking row A leaves B's apply id in place.
            if (QuickWorkUtils.safeEquals(other.get(KEY_APPLY_ID), kaodianData.getApply_id())) {
                other.remove(KEY_APPLY_ID);
            }
        }

    }


}
