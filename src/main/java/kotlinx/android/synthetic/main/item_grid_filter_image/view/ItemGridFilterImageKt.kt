package kotlinx.android.synthetic.main.item_grid_filter_image.view
