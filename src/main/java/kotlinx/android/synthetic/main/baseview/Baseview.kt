package kotlinx.android.synthetic.main.baseview
