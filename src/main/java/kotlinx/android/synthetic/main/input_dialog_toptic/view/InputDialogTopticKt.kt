package kotlinx.android.synthetic.main.input_dialog_toptic.view
