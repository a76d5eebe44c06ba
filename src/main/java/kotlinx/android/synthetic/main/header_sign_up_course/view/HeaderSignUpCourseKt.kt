package kotlinx.android.synthetic.main.header_sign_up_course.view
