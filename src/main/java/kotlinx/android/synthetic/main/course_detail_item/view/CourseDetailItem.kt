package kotlinx.android.synthetic.main.course_detail_item.view
