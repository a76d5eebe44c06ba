package kotlinx.android.synthetic.main.activity_area_resources.view
