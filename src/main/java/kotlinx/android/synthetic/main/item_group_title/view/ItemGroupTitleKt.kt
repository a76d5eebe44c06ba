package kotlinx.android.synthetic.main.item_group_title.view
