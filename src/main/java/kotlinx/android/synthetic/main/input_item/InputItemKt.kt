package kotlinx.android.synthetic.main.input_item
