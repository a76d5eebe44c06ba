package kotlinx.android.synthetic.main.fragment_teacher_list.view
