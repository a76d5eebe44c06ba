package kotlinx.android.synthetic.main.item_coach_vip_info.view
