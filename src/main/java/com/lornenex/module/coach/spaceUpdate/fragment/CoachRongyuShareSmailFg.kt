/*
 * Renders a small preview of an achievement card and opens a share screen for it. withData stores
 * the card and share info. onCreateView then sizes the root and runs the five showType checks.
 * Each check hides one card layout and shows and fills it only when the card's fields match.
 * startShareActivity chooses the share screen from show_type.
 */
package com.lornenex.module.coach.spaceUpdate.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.show
import com.lornenex.module.coach.gaoneng.activity.QingShaoShareActivity
import com.lornenex.module.coach.model.AchievementCardData
import com.lornenex.module.coach.spaceUpdate.CoachRongyuActivity
import com.lornenex.module.coach.spaceUpdate.CoachRongyuShareActivity
import com.lornenex.sporteducation.databinding.FgCoachRongyuSmailBinding
import com.google.gson.Gson

class CoachRongyuShareSmailFg : Fragment() {
    /**
     * Set only through withData and read when the view is built, so withData must run before
     * onCreateView or every card layout stays hidden.
     */
    private var cardData: AchievementCardData? = null
    private var shareBean: ShareBean? = null


    /**
     * Assigned in onCreateView, so calling a showType method before then throws because the
     * property is lateinit.
     */
    lateinit var binding: FgCoachRongyuSmailBinding
    // A third of the window's measured width
    val viewWidth: Int by lazy {
        (activity?.window?.decorView?.measuredWidth ?: 0) / 3
    }


    fun showType5Card(){

        // Hiding first means a card whose type doesn't match never keeps an earlier visible state.
        binding.lyType5.gone()
       cardData?.let {
            if (it.show_type=="5"){
                binding.lyType5.show()
                binding.t5Bg.load(it.pic_center)
                // Turns literal backslash-n sequences in the name into real line breaks.
                binding.t5Name.text=it.name.replace("\\n","\n")
                binding.t5Year.text=it.user_year+it.user_month


            }
        }
    }
    fun showType1Card(){
        binding.lyType1.gone()
        cardData?.let {
            // This layout is chosen by the id pair as well as by type 6. So show_type "2" with
            // one_id and two_id both "1" makes the type 1 and type 2 layouts visible together.
            if ((it.one_id=="1"&&it.two_id=="1")||it.show_type=="6"){
                binding.lyType1.show()
                binding.imgBg.load(it.pic_center)
            }
        }
    }
    fun showType2Card()
    {
        binding.lyType2.gone()
        cardData?.let {
            if (it.show_type=="2")
            {
                binding.lyType2.show()
                binding.imgTop.load(it.pic_center)
                binding.imgB1.load(it.pic_bottom)
                binding.imgB2.load(it.pic_bottom_right)
                binding.tvYear.text=it.user_year
                binding.tvMonth.text=it.user_month
            }
        }
    }
    /**
     * Returns this so it can be chained onto the constructor. It doesn't redraw, so data given
     * after the view exists isn't shown.
     */
    fun withData(data:AchievementCardData,shareBean: ShareBean?):CoachRongyuShareSmailFg
    {
        this.cardData=data
        this.shareBean=shareBean
        return this
    }

    fun startShareActivity()
    {
        cardData?.let {
            // Type 6 sends only the three ids, with missing ones sent as empty strings, and
            // returns early so the general share path is skipped.
            if (it.show_type=="6")
            {
                val activity=requireActivity()
                activity.startActivityForResult(Intent(activity, QingShaoShareActivity::class.java).apply {
                    putExtra("source",it.two_id?:"")
                    putExtra("source_id",it.source_id?:"")
                    putExtra("star_id",it.star_id?:"")
                },1000)
                return
            }
        }
        // Every other card, including a null cardData, goes here with card and share serialized as
        // JSON. Both paths use request code 1000.
        val activity=requireActivity()
        activity.startActivityForResult(Intent(activity,CoachRongyuShareActivity::class.java).apply {
            putExtra("data", Gson().toJson(this@CoachRongyuShareSmailFg.cardData))
            putExtra("share", Gson().toJson(this@CoachRongyuShareSmailFg.shareBean))
            (this@CoachRongyuShareSmailFg.activity as CoachRongyuActivity).getRongyuData()?.let {
                it.achievement_card_data=null
                it.achievement_type_data=null
                putExtra("info", Gson().toJson(it))
            }
        },1000)
    }
    fun showType3Card(){

        binding.lyType3.gone()
       cardData?.let {
            if (it.show_type=="3"){
                binding.lyType3.show()
                binding.t3Bg.load(it.pic_center)
                binding.t3Logo.load(it.pic_bottom)
                binding.t3Name.text=it.name
                binding.t3Year.text=it.user_year


            }
        }
    }
    fun showType4Card(){

        binding.lyType4.gone()
       cardData?.let {
            if (it.show_type=="4"){
                binding.lyType4.show()
                binding.t4Bg.load(it.pic_center)
                binding.t4Name.text=it.name.replace("\\n","\n")
                binding.t4Year.text=it.user_year+it.user_month


            }
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding=FgCoachRongyuSmailBinding.inflate(layoutInflater,container,false)
        // A 1080-pixel window gives a 360-wide root that is 504 tall.
        binding.rootLayout.layoutParams?.let {
            it.width = viewWidth
            it.height=(it.width*1.4).toInt()
            binding.rootLayout.layoutParams=it
        }
        showType1Card()
        showType2Card()
        showType3Card()
        showType4Card()
        showType5Card()
        return binding.root
    }

}
