package kotlinx.android.synthetic.main.fragment_unanswered.view
