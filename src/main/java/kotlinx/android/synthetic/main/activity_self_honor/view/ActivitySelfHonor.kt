package kotlinx.android.synthetic.main.activity_self_honor.view
