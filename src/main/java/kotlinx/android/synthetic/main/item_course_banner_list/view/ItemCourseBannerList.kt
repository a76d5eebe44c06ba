package kotlinx.android.synthetic.main.item_course_banner_list.view
