package kotlinx.android.synthetic.main.activity_athlete_reg.view
