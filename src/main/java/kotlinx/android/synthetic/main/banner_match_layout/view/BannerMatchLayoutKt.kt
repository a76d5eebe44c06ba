package kotlinx.android.synthetic.main.banner_match_layout.view
