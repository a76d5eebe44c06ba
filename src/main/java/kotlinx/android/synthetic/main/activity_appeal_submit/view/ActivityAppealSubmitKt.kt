package kotlinx.android.synthetic.main.activity_appeal_submit.view
