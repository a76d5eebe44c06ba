package kotlinx.android.synthetic.main.bar_back_title_share.view
