package kotlinx.android.synthetic.main.item_layout_empty.view
