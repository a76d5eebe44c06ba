package kotlinx.android.synthetic.main.item_area_resources.view
