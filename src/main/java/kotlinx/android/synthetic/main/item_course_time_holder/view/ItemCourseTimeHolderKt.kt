package kotlinx.android.synthetic.main.item_course_time_holder.view
