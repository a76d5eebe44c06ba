package kotlinx.android.synthetic.main.fragment_signup_notice.view
