package kotlinx.android.synthetic.main.fragment_user_course.view
