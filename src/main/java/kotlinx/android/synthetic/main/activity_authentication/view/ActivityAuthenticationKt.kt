package kotlinx.android.synthetic.main.activity_authentication.view
