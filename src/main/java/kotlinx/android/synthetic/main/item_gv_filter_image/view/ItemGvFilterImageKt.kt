package kotlinx.android.synthetic.main.item_gv_filter_image.view
