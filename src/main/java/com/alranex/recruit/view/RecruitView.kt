package com.alranex.recruit.view

import android.app.Activity
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.CommonNoticeDialog
import com.lornenex.baselib.widget.common.ThrowLayout.OnRetryListener
import com.alranex.recruit.model.AlreadyResumeListOrgRsp
import com.alranex.recruit.model.AlreadyResumeListUserRsp
import com.alranex.recruit.model.CityRsp
import com.alranex.recruit.model.CollectionListOrgRsp
import com.alranex.recruit.model.CollectionListUserRsp
import com.alranex.recruit.model.EditInfoRsp
import com.alranex.recruit.model.EducationHistoryListRsp
import com.alranex.recruit.model.EducationHistoryRsp
import com.alranex.recruit.model.HotSearchListTagRsp
import com.alranex.recruit.model.MyPushRecruitListRsp
import com.alranex.recruit.model.ProvenceRsp
import com.alranex.recruit.model.RecruitDetailRsp
import com.alranex.recruit.model.RecruitListRsp
import com.alranex.recruit.model.RecruitPushInfoListRsp
import com.alranex.recruit.model.RecruitResumeSearchDataRsp
import com.alranex.recruit.model.TrainHistoryListRsp
import com.alranex.recruit.model.TrainHistoryRsp
import com.alranex.recruit.model.WorkEditRsp
import com.alranex.recruit.model.WorkHistoryListRsp
import com.http.BaseResponse

/**
 * Recruit screens implement this view. Every on…Success and on…Fail callback has an empty default
 * body, so a screen overrides only the responses it handles. The dialog, toast, layout, keyboard
 * and login members have no body, so every implementing view must supply them. Fail callbacks take
 * no argument, so a screen gets no error text from them and must show its own message.
 */
interface RecruitView: IBaseView {
    /**
     * 获取activity
     */
    override fun getActivity(): Activity?

    /**
     * 显示成功、警告、错误dialog
     * @param resIconId Int
     * @param titleStr String
     * @param contentStr String
     * @param backStr String
     */
    override fun dialogShowMessage(
        resIconId: Int, titleStr: String,
        contentStr: String, backStr: String
    )

    /**
     * This overload has no override modifier, so it is added by this interface rather than taken
     * from IBaseView. The color argument is a resolved color value, not a color resource id.
     * Passing a resource id here would give a wrong color without any error.
     */
    fun dialogShowMessage(
        @DrawableRes resIconId: Int, titleStr: String,
        contentStr: String, backStr: String,@ColorInt color:Int
    )


    /**
     * This overrides the IBaseView variant and adds a click listener, a close-button switch and an
     * outside-touch switch. The listener may be null. The four-argument and five-argument forms
     * leave these choices to the implementing view.
     */
    override  fun dialogShowMessage(
        @DrawableRes resIconId: Int, titleStr: String,
        contentStr: String, backStr: String, @ColorInt color: Int, listener: View.OnClickListener?,
        isShowClose: Boolean, canceledOnTouchOutside: Boolean
    )

    /**
     * 显示网络错误提示dialog
     */
     fun dialogShowNetError(retryListener: View.OnClickListener?, cancelListener: View.OnClickListener?)

    /**
     * 显示接口错误提示弹出框
     */
     fun dialogShowSystemError(resultStr: String, retryListener: View.OnClickListener?, cancelListener: View.OnClickListener?)

    /**
     * 弹出选择框
     * @param resIconId 图标id
     * @param titleStr 标题
     * @param contentStr 内容
     * @param okStr 确定
     * @param canStr 取消
     * @param okListener 确定事件
     * @param cancelListener 取消事件
     *
     */
     fun dialogShowRemind(
        resIconId: Int, titleStr: String,
        contentStr: String, okStr: String, canStr: String,
        okListener: View.OnClickListener?,
        cancelListener: View.OnClickListener?
    ): CommonNoticeDialog?

    /**
     * 弹出选择框
     * @param resIconId 图标id
     * @param titleStr 标题
     * @param contentStr 内容
     * @param okStr 确定
     * @param canStr 取消
     * @param okListener 确定事件
     * @param cancelListener 取消事件
     * @param isShowClose 是否显示关闭按钮
     * @param canceledOnTouchOutside Sets whether this dialog is
     *     canceled when touched outside the window's
     *     bounds. If setting to true, the dialog is set to be
     *     cancelable if not already set.
     *
     */
     fun dialogShowRemind(
        resIconId: Int, titleStr: String,
        contentStr: String, okStr: String,
        canStr: String, okListener: View.OnClickListener?,
        cancelListener: View.OnClickListener?, resCloseIconId: Int,isShowClose: Boolean, canceledOnTouchOutside:Boolean
    ): CommonNoticeDialog?

    /**
     * 关闭当前页
     */
    override fun baseFinish()

    /**
     * 关闭当前页
     */
     fun baseFinish(resultCode: Int)
    /**
     * 隐藏缺省页
     */
     fun hideExpectionPages()

    /**
     * 显示加载dialog
     */
    override fun showProgress()

    /**
     * 关闭加载dialog
     */
    override fun hideProgress()

    /**
     * 显示系统异常页
     */
     fun showSysErrLayout(msg: String, listener: OnRetryListener?)

    /**
     * 显示无数据页
     */
    override fun showNullMessageLayout(listener: OnRetryListener?)

    /**
     * 显示无网络页
     */
    override  fun showNetErrorLayout(listener: OnRetryListener?)


    /**
     * 吐司dialog
     * @param text   要显示的提示
     */
    override fun toast(text: CharSequence)

    /**
     * 吐司dialog
     * @param text   要显示的提示
     */
     fun toast(@StringRes text: Int)

    /**
     * 吐司dialog
     * @param text   要显示的提示
     */
     fun toastLong(text: CharSequence)

    /**
     * 吐司dialog
     * @param text   要显示的提示
     */
     fun toastLong(@StringRes text: Int)

    /**
     * 调整背景透明度
     */
     fun backgroundAlpha(bgAlpha: Float)

    /**
     * 切换软键盘
     */
     fun toggleSoftInput()


    /**
     * 校验是否登录
     * true：表示已经登录了
     * false：表示没有登录，后面跳转登录页面了
     */
     fun checkLogin(): Boolean


    /**
     * 校验是否登录
     * true：表示已经登录了
     * false：表示没有登录，后面跳转登录页面了
     */
     fun checkLogin(requestCode:Int): Boolean

    /**
     * 招聘简历搜索页联想搜索接口
     */
    fun onRecruitResumeSearchDataSuccess(rsp: RecruitResumeSearchDataRsp) {}



    /**
     * 城市接口
     */
    fun onCitySuccess(rsp: CityRsp) {}

    /**
     * 省接口
     */
    fun onProvenceSuccess(rsp: ProvenceRsp) {}


    /**
     * 招聘首页列表
     */
    fun onRecruitListSuccess(rsp: RecruitListRsp) {}

    /**
     * 招聘首页列表接口失败
     */
    fun onRecruitListFail() {}

    /**
     * 招聘首页信息接口
     */
    fun onRecruitPushInfoSuccess(rsp: RecruitPushInfoListRsp) {}

    /**
     * 招聘首页信息失败接口
     */
    fun onRecruitPushInfoFail() {}


    /**
     * 更多推荐工作列表接口
     */
    fun onCollectionListUserSuccess(rsp: CollectionListUserRsp) {}

    /**
     * 更多推荐工作列表接口
     */
    fun onCollectionListOrgSuccess(rsp: CollectionListOrgRsp) {}

    /**
     * 更多推荐工作列表接口失败
     */
    fun onCollectionListFail() {}


    /**
     * 添加收藏成功
     */
    fun onAddCollectionSuccess() {}


    /**
     * 取消收藏成功
     */
    fun onCancelCollectionSuccess() {}

    /**
     * 我的招聘列表
     */
    fun onManagerRecruitListSuccess(rsp: MyPushRecruitListRsp) {}

    /**
     * 我的招聘列表失败
     */
    fun onManagerRecruitListFail() {}


    /**
     * 查看当前招聘详情/求职简历详情接口
     */
    fun onRecruitDetailSuccess(rsp: RecruitDetailRsp) {}

    /**
     * 投递简历
     */
    fun onRecruitDeliverResumeSuccess(rsp: BaseResponse<*>?,msg:String) {}


    /**
     * 保存/编辑招聘信息成功
     */
    fun onEditRecruitSuccess() {}

    /**
     * 招聘|简历上滑刷新接口
     */
    fun onTopOrDeleteSuccess() {}




    /**
     * 已投递简历（招聘求职用户端接口）接口
     */
    fun onAlreadyResumeListUserSuccess(rsp: AlreadyResumeListUserRsp) {}

    /**
     * 已投递简历接口失败
     */
    fun onAlreadyResumeListFail() {}

    /**
     * 已投递简历（招聘机构端接口）接口
     */
    fun onAlreadyResumeListOrgSuccess(rsp: AlreadyResumeListOrgRsp) {}

    /**
     * 简历留言成功
     */
    fun onAddLeavingMessageSuccess() {}


    /**
     * 用户端查看机构个人信息接口
     */
    fun onEditInfoSuccess(rsp: EditInfoRsp) {}


    /**
     * 个人工作经历添加成功接口
     */
    fun onWorkEditSuccess(rsp: WorkEditRsp?) {}

    /**
     * 个人工作经历编辑失败
     */
    fun onWorkEditFail() {}

    /**
     * 个人工作经历删除成功
     */
    fun onWorkDeleteSuccess() {}



    /**
     * 工作经历列表接口
     */
    fun onWorkHistoryListSuccess(rsp: WorkHistoryListRsp) {}

    /**
     * 工作经历列表接口 失败
     */
    fun onWorkHistoryListFail(){}


    /**
     * 我的培训经历列表(用户)接口
     */
    fun onTrainHistoryListSuccess(rsp: TrainHistoryListRsp) {}


    /**
     * 我的培训经历列表(用户)失败
     */
    fun onTrainHistoryListFail(){}



    /**
     * 培训经历编辑成功
     */
    fun onTrainHistoryEditSuccess(){}


    /**
     * 培训经历删除成功
     */
    fun onTrainHistoryDeleteSuccess(){}



    /**
     * 个人培训经历添加/编辑(用户)接口
     */
    fun onTrainHistoryInfoSuccess(rsp: TrainHistoryRsp){}



    /**
     * 个人教育经历列表接口
     */
    fun onEducationHistoryListSuccess(rsp: EducationHistoryListRsp){}

    /**
     * 个人教育经历列表接口失败
     */
    fun onEducationHistoryListFail(){}

    /**
     *
     * 个人教育经历编辑接口
     */
    fun onEducationHistoryAddSuccess(rsp: EducationHistoryRsp?){}

    /**
     * 个人教育经历删除接口
     */
    fun onEducationHistoryDeleteSuccess() {}


    /**
     * 用户开启简历接口
     */
    fun onExperienceOpenSuccess() {}



    /**
     *热门关键字标签接口
     */
    fun onHotSearchListTagSuccess(rsp: HotSearchListTagRsp) {}





}
