/*
 * Holds Gson-mapped models for the home page sections, a shared Gson instance and a shared list of
 * RxJava Disposables, and builds one section: the recommended-coach banner. setTjCoachBanner takes
 * a flat list of CycleData, splits it into pages of three, and gives the banner one placeholder
 * Pic per page so that it knows the page count. It then binds each page's coaches by position
 * inside the loadImage callback. Taps on a coach go through FocusLink.handleAction, and taps on
 * the section tag go through the actionLink extension.
 */
package com.lornenex.common.utils

import android.app.Activity
import android.view.ViewGroup
import com.lornenex.baselib.utils.CallPhoneUtils
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.show
import com.lornenex.module.athlete_declaration.model.Pic
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LayoutNewHomepageItemtype12tjBinding
import com.lornenex.sporteducation.databinding.LayoutNewHomepageItemtype12tjitemBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.focuslink.actionLink
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.reactivex.disposables.Disposable

/**
 * Being an object, every field here is one process-wide instance shared by all callers.
 */
object DataServer {

    /**
     * One Gson for the whole process; a Gson instance keeps no per-call state, so it can be reused
     * for every parse.
     */
    val gson = Gson()
    private var homePage = 1//主页当前页
    /**
     * Shared holder for subscriptions. Nothing in this object adds to it or disposes of it, so
     * callers own both steps.
     */
    val dps = arrayListOf<Disposable>()

//    以下为自由组装的界面一些model类

    data class HomeViewType1Bean(
        @SerializedName("title")
        var tvName: String = "",//标题
        @SerializedName("grant_name")
        var tvInfo: String = "",//简介
        @SerializedName("logo")
        var img: String = "",//封面
        @SerializedName("symbol")
        var tvAddress: String = "",//符号
        @SerializedName("addtime")
        var tvTime: String = "",//时间

        @SerializedName("action")
        val action: String = "",
        @SerializedName("action_id")
        val actionId: String = "",
        @SerializedName("action_text")
        val actiontext: String = "",
        var action_2:String?=null,
        var action_id_2:String?=null,
        var action_text_2:String?=null,
    )

    /**
     * This class has a no-arg constructor, so Gson runs the initialisers first. Any key missing
     * from the JSON keeps its empty-string default.
     */
    class HomeViewType2Bean {
        @SerializedName("index_name")
        val tvName: String = ""//标题
        @SerializedName("certificate_name")
        val tvInfo: String = ""//简介
        @SerializedName("realname")
        val tvUseName: String = ""//用户名

        @SerializedName("index_pic")
        val img: String = ""//封面
        @SerializedName("coach_rank")
        val imglevel: String = ""//等级LOGO

        @SerializedName("tj_name")
        val tvType: String = ""//标签

        @SerializedName("action")
        val action: String = ""
        @SerializedName("action_id")
        val actionId: String = ""
        @SerializedName("action_text")
        val actiontext: String = ""
        // This property has no @SerializedName, so the JSON key must be exactly is_need_login.
        val is_need_login:String=""//是否需要登录
    }

    class HomeViewType3Bean {
        /**
         * Gson writes fields by reflection, so the private setter does not block parsing; it only
         * stops Kotlin code outside the class from assigning.
         */
        var baoming_time:String?=null
            private set
        var pic: String?=null
            private set

        @SerializedName("kaodian_name")
        val tvName: String = ""
        @SerializedName("index_name")
        val tvInfo: String = ""//简介
        @SerializedName("item")
        val tvXiangmu: String = ""//项目名称
        @SerializedName("touxiang")
        val img: String = ""//头像
        @SerializedName("exam_time")
        val tvCp: String = ""//测评时间
        @SerializedName("baoming_status_content")
        val tvTime: String = ""

        /**
         * Stays -1 when the JSON has no baoming_status key, because Gson runs the no-arg
         * constructor first.
         */
        var baoming_status:Int=-1
        /**
         * The JSON key rank is read as a list of strings into items.
         */
        @SerializedName("rank")
        val items: List<String> = emptyList()

        @SerializedName("action")
        val action: String = ""
        @SerializedName("action_id")
        val actionId: String = ""
        @SerializedName("action_text")
        val actiontext: String = ""
    }


    class HomeViewType4Bean {
        @SerializedName("jg_short")
        val tvName: String = ""//标题
        @SerializedName("address")
        val tvInfo: String = ""//简介
        @SerializedName("touxiang")
        val img: String = ""//封面
        @SerializedName("item_data")
        val item_data: List<Items> = emptyList()

        @SerializedName("action")
        val action: String = ""
        @SerializedName("action_id")
        val actionId: String = ""
        @SerializedName("action_text")
        val actiontext: String = ""

        /**
         * Derived on every read, not stored. For example, item_data [{item:"A"},{item:"B"}] gives
         * ["A","B"]. Gson can still write null into item_data from a JSON null, and the safe calls
         * then return an empty list.
         */
        val items:List<String>
            get(){
                return item_data?.map { it.item }?: emptyList()
            }
        /**
         * Matches each element of item_data, an object with a single item key.
         */
        data class Items(val item:String)
    }

    /**
     * Several parameters have no default, so there is no no-arg constructor. Gson then builds the
     * object without running the constructor, so the = "" and = null defaults are not applied when
     * a key is absent.
     */
    data class HomeViewType5Bean(
        @SerializedName("training_name")
        val tvName: String,//名称
        @SerializedName("activity_logo")
        val img: String,//封面
        @SerializedName("project_name")
        val tvUseType: String,//项目
        @SerializedName("baoming_status")
        val tvTime: String,//报名状态名称
        @SerializedName("host_name")
        val tvZhuban: String,//主办单位
        @SerializedName("peixun_time")
        val tvCp: String,//时间

        @SerializedName("action")
        val action: String = "",
        @SerializedName("action_id")
        val actionId: String = "",
        val baoming_color:String,// 报名状态字体颜色
        val baoming_img:String,//报名状态背景图
        @SerializedName("action_text")
        val actiontext: String = "",
        val mark_photo:String? = null,//封面水印
        val detail_title:String? = null,//封面标题
    )

    /**
     * is_login, course_id and course_source have no defaults, so Gson skips the constructor.
     * Absent string keys are not set to their "" defaults, and course_source reads as 0.
     */
    data class HomeViewType6Bean(
        @SerializedName("course_name")
        var tvName: String = "",//标题
        @SerializedName("course_pic")
        var img: String = "",//封面
        @SerializedName("action")
        val action: String = "",
        val is_login:String,//是否需要登录
        val course_id:String,
        val course_source:Int,
        @SerializedName("action_id")
        val actionId: String = "",
        @SerializedName("action_text")
        val actiontext: String = "",
        val course_price:String = "",
        val scribing_price:String = "",
    )


    /**
     * Each alternate lets one class parse two response shapes. For example, the time is read from
     * either arc_addtime or addtime, and the action from either action or arc_action.
     */
    data class HomeViewType8Bean(
        @SerializedName("arc_name")
        val tvName: String,//标题
        @SerializedName("app_arc_pic")
        val img: String,//封面
        @SerializedName("source_name")
        val tvDes: String,//描述
        @SerializedName(value = "arc_addtime",alternate = ["addtime"])
        val tvTime:String,//时间
        @SerializedName(value = "action",alternate = ["arc_action"])
        val action: String,
        @SerializedName(value = "action_id",alternate = ["arc_action_id"])
        val actionId: String,
        @SerializedName(value ="action_text" ,alternate = ["arc_action_text"])
        val action_text: String,
    )

    data class HomeViewType9Bean(
        @SerializedName("realname")
        val tvName:String,
        @SerializedName("touxiang")
        val img:String,
        @SerializedName("rank_name")
        val tvInfo: String,//头衔
        @SerializedName("intro")
        val tvCoachName: String,//简介
        @SerializedName("renzheng_item")
        val tvItems:String,

        @SerializedName("action")
        val action: String,
        @SerializedName("action_id")
        val actionId: String
    )

    /**
     * Every parameter has a default, so Kotlin generates a no-arg constructor. Missing keys keep
     * the defaults here, such as 0 for bg_arc_pic_width and bg_arc_pic_height.
     */
    data class HomeViewType11Bean(
        @SerializedName("action")
        var action:String="",
        @SerializedName("action_id")
        var actionId:String="",
        @SerializedName("action_text")
        var actionText:String="",
        @SerializedName("bg_arc_pic")
        var bgArcPic:String="",
        @SerializedName("bg_arc_pic_height")
        var bgArcPicHeight:Int=0,
        @SerializedName("bg_arc_pic_width")
        var bgArcPicWidth:Int=0,
        @SerializedName("bobao_arc_addtime")
        var bobaoArcAddtime:String = "",
        @SerializedName("bobao_arc_pic")
        var bobaoArcPic:String="",
        @SerializedName("bobao_arc_pic_big")
        var bobaoArcPicBig:String="",
        @SerializedName("bobao_arc_video")
        var bobaoArcVideo:String="",
        @SerializedName("bobao_name")
        var bobaoName:String="",
        @SerializedName("comment_count")
        var commentCount:String="",
        @SerializedName("index_go_action")
        var indexGoAction:String="",
        @SerializedName("index_go_text")
        var indexGoText:String="",
        @SerializedName("index_go_value")
        var indexGoValue:String="",
        @SerializedName("realname")
        var realname:String="",
        @SerializedName("source")
        var source:Int=0,
        @SerializedName("touxiang")
        var touxiang:String="",
        @SerializedName("zan_num")
        var zanNum:String="",

        var bobao_arc_content:String=""
    )

    /**
     * 推荐教练轮播，每页展示三个
     */
    fun setTjCoachBanner(list: List<CycleData>,
                         homedata: NewHomeDataBean,
                         activity: Activity,
                         root:ViewGroup?,
                         type:Int=0):LayoutNewHomepageItemtype12tjBinding{
        // attachToRoot is false, so root only supplies layout params. The caller must add the
        // returned binding.root itself.
        val binding = LayoutNewHomepageItemtype12tjBinding.inflate(activity.layoutInflater,root,false)

        //针对平板的特殊处理
        if(CallPhoneUtils.isTablet(activity)){
            //获取View的布局参数
            val layoutParams = binding.bannerBox.layoutParams
            // On tablets the banner container is set to a fixed 380dp height in place of the
            // layout's own height.
            layoutParams.height = activity.dpToPx(380)
            // 将修改后的布局参数应用到View
            binding.bannerBox.layoutParams = layoutParams
        }


        with(binding.banner){

            // Splits the flat list into pages. For example, 7 coaches give pages of 3, 3 and 1, so
            // pageCount is 3.
            val data = list.chunked(3)
            val pageCount = data.size
            val mListData = mutableListOf<Pic>()
            // The Pic objects are never read; the loadImage callback ignores its first two
            // arguments. Only their count sets the number of banner pages.
            for (i in 0 until pageCount) {
                val pageData = Pic()
                mListData.add(pageData)
            }
            // An empty list gives zero pages, and loadImage then has nothing to bind.
            this.setBannerData(R.layout.layout_new_homepage_itemtype12tjitem,mListData)

            // Runs for each page with that page's view and index. getOrNull keeps an index past
            // the data from throwing.
            this.loadImage{ _, _, view, position ->
                val rowData = data.getOrNull(position)
                // The page view comes from the item layout passed to setBannerData, so it is bound
                // here to reach the three slots.
                val binding = LayoutNewHomepageItemtype12tjitemBinding.bind(view)
                //针对平板的特殊处理
                if(CallPhoneUtils.isTablet(activity)){
                    //获取View的布局参数
                    val layoutParams = binding.img1.layoutParams
                    // On tablets each of the three images is set to a fixed 230dp height, repeated
                    // every time a page is bound.
                    layoutParams.height = activity.dpToPx(230)
                    // 将修改后的布局参数应用到View
                    binding.img1.layoutParams = layoutParams

                    //获取View的布局参数
                    val layoutParams2 = binding.img2.layoutParams
                    layoutParams2.height = activity.dpToPx(230)
                    // 将修改后的布局参数应用到View
                    binding.img2.layoutParams = layoutParams2

                    //获取View的布局参数
                    val layoutParams3 = binding.img3.layoutParams
                    layoutParams3.height = activity.dpToPx(230)
                    // 将修改后的布局参数应用到View
                    binding.img3.layoutParams = layoutParams3
                }
                // A page with fewer than three coaches leaves its later slots untouched. For
                // example, on the last page of 7 coaches only slot 1 is filled.
                rowData?.getOrNull(0)?.let {
                    // With type 0 the image comes from image_display; with any other type it comes
                    // from an_inch_photo, which may be null.
                    binding.img1.load(if(type==0)it.image_display else it.an_inch_photo)
                    binding.name1.text = it.realname
                    binding.level1.load(it.coach_rank)
                    // The rank badge is hidden when coach_rank is null or empty and shown
                    // otherwise. The value may come from the coach_rank, rank or rank_dj key.
                    if(it.coach_rank.isNullOrEmpty()){
                        binding.level1.gone()
                    }else{
                        binding.level1.show()
                    }

                    // The listener captures this slot's coach, so a tap routes that coach's own
                    // action, action_id and action_text.
                    binding.click1.setOnClickListener {v->
                        FocusLink.handleAction(activity,it.action,it.action_id,it.action_text)
                    }
                }

                rowData?.getOrNull(1)?.let {
                    binding.img2.load(if(type==0)it.image_display else it.an_inch_photo)
                    binding.name2.text = it.realname
                    binding.level2.load(it.coach_rank)

                    if(it.coach_rank.isNullOrEmpty()){
                        binding.level2.gone()
                    }else{
                        binding.level2.show()
                    }

                    binding.click2.setOnClickListener {v->
                        FocusLink.handleAction(activity,it.action,it.action_id,it.action_text)
                    }
                }

                rowData?.getOrNull(2)?.let {
                    binding.img3.load(if(type==0)it.image_display else it.an_inch_photo)
                    binding.name3.text = it.realname
                    binding.level3.load(it.coach_rank)

                    if(it.coach_rank.isNullOrEmpty()){
                        binding.level3.gone()
                    }else{
                        binding.level3.show()
                    }

                    binding.click3.setOnClickListener {v->
                        FocusLink.handleAction(activity,it.action,it.action_id,it.action_text)
                    }
                }
            }
            // Keeps up to 10 pages on each side of the current one alive, so a banner of up to 21
            // pages is not rebuilt while swiping.
            viewPager.offscreenPageLimit = 10
        }
        // The background image comes from the section data, not from any coach.
        binding.imgBg.load(homedata.tag_pic)

        //点击事件
        binding.tagEntry.setOnClickListener {
            // The tag entry uses the actionLink extension, while coach taps use
            // FocusLink.handleAction.
            activity.actionLink(homedata.action,homedata.action_id,homedata.action_text)
        }
        // Returned without being attached; the caller places binding.root.
        return binding
    }

    /**
     * One coach entry. The alternates accept three key names for the rank, and an_inch_photo is
     * nullable because only type values other than 0 read it.
     */
    data class CycleData(
        val action: String,
        val action_id: String,
        val action_text: String,
        @SerializedName(value = "coach_rank",alternate = ["rank","rank_dj"])
        val coach_rank: String,
        val cycle: String,
        val energy_total: String,
        val image_display: String,
        val realname: String,
        val an_inch_photo:String?,
    )


    /**
     * Has no defaults, so Gson skips the constructor. action_name is the only nullable field, and
     * cycle_data holds the coach entries.
     */
    data class HomeViewType13Bean(
        val cycle: String,
        val action: String,
        val action_id: String,
        val action_text: String,
        val cycle_data: MutableList<CycleData>,
        val action_name: String?
    )

    data class HomeViewType14Bean(
        val special_name: String,
        val special_pic: String,
        val special_note: String,

        val action: String,
        val action_id: String,
        val action_text: String,
    )

    /**
     * Every field is nullable, so keys missing from the JSON come through as null without breaking
     * the declared types.
     */
    data class HomeViewTypeShuangShiBean(
        val title: String?,
        val title_sub: String?,
        val action:String?,
        val action_id:String?,
        val action_text:String?,
        val data: List<HomeViewTypeShuangShiListItemBean>?,
        val course_data:HomeViewTypeShuangShiListItemBean?,
    )

    /**
     * All fields are nullable strings or lists, so the view code must handle null for any of them,
     * certificate_data included.
     */
    data class HomeViewTypeShuangShiListItemBean(
        val action: String?,
        val action_id: String?,
        val action_text: String?,
        val age: String?,
        val athlete_grade: String?,
        val avatar_photo: String?,
        val certificate_data:List<String>?,
        val certificate_tag:String?,
        val college_name: String?,
        val doings_prize_icon: String?,
        val doings_rank: String?,
        val instructor_service:String?,
        val real_name: String?,
        val region: String?,
        val sex: String?,
        val sport_item: String?,
        val taking_orders_status: String?,
        val taking_price:String?,
        val title:String?,
        val title_sub:String?,
        val icon:String?,
    )

}
