/*
 * Hosts a tabbed ViewPager of fragments built from the presenter's home response. initViews wires
 * the page listener and the back and share buttons, then asks the presenter to load data.
 * showHomeData fills the parallel fragment and title lists, hides the tab strip for a single
 * entry, and binds an adapter that reads both lists by position.
 */
package com.lornenex.module.newvip

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.module.newvip.bean.NewVipHomeRsp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.AcNewvipViphomeBinding
import com.lornenex.sporteducation.utils.ShareUtils

class NewVipHomeActivity : BaseDataBindActivity<AcNewvipViphomeBinding, NewVipHomeView, NewVipHomePresenter>(), NewVipHomeView
{
    // The adapter reads fgs and titles by the same position, so the two lists must stay equal in
    // length.
    val fgs: MutableList<Fragment> = ArrayList()
    val titles: MutableList<String> = ArrayList()
    override fun getIsDarkFone(): Boolean = false

    override fun getLayoutResId(): Int = R.layout.ac_newvip_viphome

    override fun initViews()
    {
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener
        {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
            {
            }

            override fun onPageSelected(position: Int)
            {
                when(position)
                {
                    // Pages 0 and 1 share the top background drawable, page 2 gets a flat colour,
                    // and any other position keeps the current background.
                    0 -> binding.backgroundImage.setImageResource(R.drawable.ic_newvip_topbg)
                    1 -> binding.backgroundImage.setImageResource(R.drawable.ic_newvip_topbg)
                    2 -> binding.backgroundImage.setImageDrawable(ColorDrawable(Color.parseColor("#66318e")))
                }
            }

            override fun onPageScrollStateChanged(state: Int)
            {

            }
        })
        binding.backButton.setOnClickListener{finish()}
        binding.shareButton.setOnClickListener {
            // presenter.sharebean is read when the button is clicked, not when the listener is
            // set.
            ShareUtils.showShareDialog(this,presenter.sharebean)
        }
        presenter.loadData()
    }

    override fun createPresenter()
    {
        presenter = NewVipHomePresenter()
    }
    override fun showHomeData(rsp: NewVipHomeRsp)
    {
        // This appends without clearing first. Only types "1", "2" and "3" add a fragment, and each
        // fragment added gets its title.
        rsp.title_data?.forEach {
            when(it.type)
            {
                "1"->{
                    fgs.add(JiaoLianYuanFragment())
                }
                "2"->{
                    fgs.add(TiYuShengFragment())
                }
                "3"->{
                    fgs.add(JiaZhangHuiVipFragment())
                }
            }
            // Comparing sizes means an unknown type adds neither a fragment nor a title; for
            // example, types "1", "9", "3" give two fragments and two titles.
            if(titles.size < fgs.size) titles.add(it.name?:"")
        }
        // The count includes every entry, so a single entry with an unknown type also hides the
        // tabs.
        if(rsp.title_data?.size==1)
        {
            binding.topTabs.visibility=View.GONE
        }
        binding.topTabs.setupWithViewPager(binding.viewPager)
        binding.viewPager.adapter = object :FragmentStatePagerAdapter(supportFragmentManager){
            override fun getCount(): Int=fgs.size
            override fun getItem(position: Int): Fragment =fgs[position]
            override fun getPageTitle(position: Int): CharSequence? =titles[position]
        }
    }
}
