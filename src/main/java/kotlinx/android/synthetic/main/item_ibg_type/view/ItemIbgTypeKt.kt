package kotlinx.android.synthetic.main.item_ibg_type.view
