package kotlinx.android.synthetic.main.activity_serch.view
