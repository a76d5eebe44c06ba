package kotlinx.android.synthetic.main.bottom_select_item
