package kotlinx.android.synthetic.main.activity_apply_add
