package kotlinx.android.synthetic.main.course_context_item.view
