package kotlinx.android.synthetic.main.fl_shuati_course_item.view
