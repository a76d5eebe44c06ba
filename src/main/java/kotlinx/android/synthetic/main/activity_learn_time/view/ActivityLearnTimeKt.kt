package kotlinx.android.synthetic.main.activity_learn_time.view
