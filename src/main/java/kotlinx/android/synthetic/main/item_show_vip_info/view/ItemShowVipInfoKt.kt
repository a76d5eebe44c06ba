package kotlinx.android.synthetic.main.item_show_vip_info.view
