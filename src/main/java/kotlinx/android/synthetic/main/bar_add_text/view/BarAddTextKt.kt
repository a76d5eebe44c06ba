package kotlinx.android.synthetic.main.bar_add_text.view
