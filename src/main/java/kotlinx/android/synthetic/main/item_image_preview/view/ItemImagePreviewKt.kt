package kotlinx.android.synthetic.main.item_image_preview.view
