package kotlinx.android.synthetic.main.activity_jiaolian_main.view
