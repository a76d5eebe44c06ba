package kotlinx.android.synthetic.main.dialog_apk_new_version.view
