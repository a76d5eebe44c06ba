package kotlinx.android.synthetic.main.activity_shuati_home.view
