package kotlinx.android.synthetic.main.input
