package kotlinx.android.synthetic.main.dialog_upload_progress.view
