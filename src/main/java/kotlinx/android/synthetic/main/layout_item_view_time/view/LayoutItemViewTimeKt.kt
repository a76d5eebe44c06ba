package kotlinx.android.synthetic.main.layout_item_view_time.view
