package kotlinx.android.synthetic.main.activity_jigou_sapce.view
