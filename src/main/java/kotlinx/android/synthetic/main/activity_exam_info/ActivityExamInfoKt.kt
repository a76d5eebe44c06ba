package kotlinx.android.synthetic.main.activity_exam_info
