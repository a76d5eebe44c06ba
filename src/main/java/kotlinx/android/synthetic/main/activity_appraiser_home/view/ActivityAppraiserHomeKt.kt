package kotlinx.android.synthetic.main.activity_appraiser_home.view
