package kotlinx.android.synthetic.main.item_home_tab_v5
