package kotlinx.android.synthetic.main.area_picker_layout
