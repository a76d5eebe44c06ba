package kotlinx.android.synthetic.main.banner_item_photo_view.view
