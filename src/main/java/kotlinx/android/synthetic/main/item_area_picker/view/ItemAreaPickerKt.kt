package kotlinx.android.synthetic.main.item_area_picker.view
