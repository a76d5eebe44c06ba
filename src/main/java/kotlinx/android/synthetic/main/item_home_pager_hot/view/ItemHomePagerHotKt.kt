package kotlinx.android.synthetic.main.item_home_pager_hot.view
