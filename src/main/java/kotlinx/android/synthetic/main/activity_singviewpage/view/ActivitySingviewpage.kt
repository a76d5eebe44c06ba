package kotlinx.android.synthetic.main.activity_singviewpage.view
