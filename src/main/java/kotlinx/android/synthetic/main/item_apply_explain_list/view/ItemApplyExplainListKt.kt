package kotlinx.android.synthetic.main.item_apply_explain_list.view
