package kotlinx.android.synthetic.main.item_camp_top_image.view
