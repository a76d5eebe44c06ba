package kotlinx.android.synthetic.main.dialog_xueli_type
