package kotlinx.android.synthetic.main.footer_submit_button.view
