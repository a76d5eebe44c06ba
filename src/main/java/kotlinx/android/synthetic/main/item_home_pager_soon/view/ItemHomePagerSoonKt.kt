package kotlinx.android.synthetic.main.item_home_pager_soon.view
