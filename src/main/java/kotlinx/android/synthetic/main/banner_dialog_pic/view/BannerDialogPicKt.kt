package kotlinx.android.synthetic.main.banner_dialog_pic.view
