package kotlinx.android.synthetic.main.item_course_list_all.view
