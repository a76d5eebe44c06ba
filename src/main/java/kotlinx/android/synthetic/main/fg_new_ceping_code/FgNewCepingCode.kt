package kotlinx.android.synthetic.main.fg_new_ceping_code
