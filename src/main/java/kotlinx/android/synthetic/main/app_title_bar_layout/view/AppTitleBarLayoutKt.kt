package kotlinx.android.synthetic.main.app_title_bar_layout.view
