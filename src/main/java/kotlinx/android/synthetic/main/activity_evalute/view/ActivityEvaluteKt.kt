package kotlinx.android.synthetic.main.activity_evalute.view
