package kotlinx.android.synthetic.main.item_coach_image_grid.view
