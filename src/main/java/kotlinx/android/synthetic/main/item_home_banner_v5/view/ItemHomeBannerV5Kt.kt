package kotlinx.android.synthetic.main.item_home_banner_v5.view
