package kotlinx.android.synthetic.main.activity_show_qrcode.view
