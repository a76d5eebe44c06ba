package kotlinx.android.synthetic.main.banner_layout
