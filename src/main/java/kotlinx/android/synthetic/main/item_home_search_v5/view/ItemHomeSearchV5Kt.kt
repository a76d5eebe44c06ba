package kotlinx.android.synthetic.main.item_home_search_v5.view
