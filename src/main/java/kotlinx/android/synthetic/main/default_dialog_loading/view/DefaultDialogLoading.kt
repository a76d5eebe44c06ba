package kotlinx.android.synthetic.main.default_dialog_loading.view
