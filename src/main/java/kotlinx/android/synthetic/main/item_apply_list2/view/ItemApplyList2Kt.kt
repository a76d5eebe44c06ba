package kotlinx.android.synthetic.main.item_apply_list2.view
