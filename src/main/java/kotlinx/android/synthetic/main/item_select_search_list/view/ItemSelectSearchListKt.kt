package kotlinx.android.synthetic.main.item_select_search_list.view
