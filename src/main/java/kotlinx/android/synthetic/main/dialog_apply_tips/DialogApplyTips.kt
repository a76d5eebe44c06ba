package kotlinx.android.synthetic.main.dialog_apply_tips
