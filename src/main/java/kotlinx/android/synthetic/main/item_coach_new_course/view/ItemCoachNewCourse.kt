package kotlinx.android.synthetic.main.item_coach_new_course.view
