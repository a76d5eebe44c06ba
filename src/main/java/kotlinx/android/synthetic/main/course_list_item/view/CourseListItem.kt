package kotlinx.android.synthetic.main.course_list_item.view
