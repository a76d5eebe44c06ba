package kotlinx.android.synthetic.main.activity_examiners.view
