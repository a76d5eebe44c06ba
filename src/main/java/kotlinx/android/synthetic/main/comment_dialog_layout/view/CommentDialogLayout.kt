package kotlinx.android.synthetic.main.comment_dialog_layout.view
