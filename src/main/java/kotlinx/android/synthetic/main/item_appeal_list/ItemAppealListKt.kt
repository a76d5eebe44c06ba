package kotlinx.android.synthetic.main.item_appeal_list
