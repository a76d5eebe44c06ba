package kotlinx.android.synthetic.main.activity_main_coach.view
