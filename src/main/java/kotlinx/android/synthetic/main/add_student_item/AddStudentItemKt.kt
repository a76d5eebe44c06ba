package kotlinx.android.synthetic.main.add_student_item
