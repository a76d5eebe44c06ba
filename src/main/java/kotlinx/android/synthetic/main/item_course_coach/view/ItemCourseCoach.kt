package kotlinx.android.synthetic.main.item_course_coach.view
