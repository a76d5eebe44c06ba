package kotlinx.android.synthetic.main.fragment_coach_topic.view
