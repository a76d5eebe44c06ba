package kotlinx.android.synthetic.main.item_exam_info_course.view
