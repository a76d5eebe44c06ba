package kotlinx.android.synthetic.main.activity_signup_main.view
