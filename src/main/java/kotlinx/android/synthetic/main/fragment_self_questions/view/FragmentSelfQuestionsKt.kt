package kotlinx.android.synthetic.main.fragment_self_questions.view
