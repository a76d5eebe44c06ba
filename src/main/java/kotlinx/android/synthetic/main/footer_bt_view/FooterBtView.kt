package kotlinx.android.synthetic.main.footer_bt_view
