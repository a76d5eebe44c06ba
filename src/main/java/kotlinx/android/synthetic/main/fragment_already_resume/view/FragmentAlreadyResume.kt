package kotlinx.android.synthetic.main.fragment_already_resume.view
