package kotlinx.android.synthetic.main.item_list_select_layout.view
