package kotlinx.android.synthetic.main.item_course_set_meal.view
