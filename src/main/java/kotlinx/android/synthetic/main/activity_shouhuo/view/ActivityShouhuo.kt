package kotlinx.android.synthetic.main.activity_shouhuo.view
