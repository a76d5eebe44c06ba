package kotlinx.android.synthetic.main.layout_search_bar.view
