package kotlinx.android.synthetic.main.item_camp_jigou_more.view
