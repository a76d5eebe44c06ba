package kotlinx.android.synthetic.main.item_course_other_info.view
