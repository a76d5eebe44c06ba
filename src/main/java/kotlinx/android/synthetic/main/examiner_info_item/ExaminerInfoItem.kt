package kotlinx.android.synthetic.main.examiner_info_item
