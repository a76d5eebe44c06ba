package kotlinx.android.synthetic.main.activity_belong_school.view
