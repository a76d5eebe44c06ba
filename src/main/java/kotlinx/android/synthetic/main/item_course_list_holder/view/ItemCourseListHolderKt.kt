package kotlinx.android.synthetic.main.item_course_list_holder.view
