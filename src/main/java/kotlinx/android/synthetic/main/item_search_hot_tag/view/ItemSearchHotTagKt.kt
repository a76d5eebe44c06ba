package kotlinx.android.synthetic.main.item_search_hot_tag.view
