package kotlinx.android.synthetic.main.activity_login.view
