package kotlinx.android.synthetic.main.item_jigou_list
