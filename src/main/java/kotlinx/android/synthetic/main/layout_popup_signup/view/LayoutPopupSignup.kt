package kotlinx.android.synthetic.main.layout_popup_signup.view
