package kotlinx.android.synthetic.main.item_coach_motor_skills.view
