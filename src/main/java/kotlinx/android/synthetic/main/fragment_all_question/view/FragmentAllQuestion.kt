package kotlinx.android.synthetic.main.fragment_all_question.view
