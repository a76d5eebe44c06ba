package kotlinx.android.synthetic.main.item_grading_info_top.view
