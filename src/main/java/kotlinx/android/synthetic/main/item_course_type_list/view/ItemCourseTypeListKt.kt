package kotlinx.android.synthetic.main.item_course_type_list.view
