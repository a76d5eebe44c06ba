package kotlinx.android.synthetic.main.item_bottom_list
