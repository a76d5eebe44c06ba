package kotlinx.android.synthetic.main.fragment_signup_main.view
