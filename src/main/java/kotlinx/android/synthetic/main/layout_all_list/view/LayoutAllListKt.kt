package kotlinx.android.synthetic.main.layout_all_list.view
