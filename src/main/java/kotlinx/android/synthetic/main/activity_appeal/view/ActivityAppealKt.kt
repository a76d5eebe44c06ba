package kotlinx.android.synthetic.main.activity_appeal.view
