package kotlinx.android.synthetic.main.item_course_sign_up.view
