package kotlinx.android.synthetic.main.item_ad_container
