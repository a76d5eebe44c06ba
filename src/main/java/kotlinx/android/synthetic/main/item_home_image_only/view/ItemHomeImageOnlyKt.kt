package kotlinx.android.synthetic.main.item_home_image_only.view
