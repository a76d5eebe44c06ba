package com.lornenex.sporteducation.jigou_list.widget.tab_layout

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

/**
 * The tab strip above the institution and publicity pagers; tabs are filled from the ViewPager's
 * page titles by setupWithViewPager.
 */
class MTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr)
