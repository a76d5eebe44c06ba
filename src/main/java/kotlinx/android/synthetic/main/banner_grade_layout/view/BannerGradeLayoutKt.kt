package kotlinx.android.synthetic.main.banner_grade_layout.view
