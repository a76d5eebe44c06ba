package kotlinx.android.synthetic.main.item_image_grid.view
