package kotlinx.android.synthetic.main.float_custom.view
