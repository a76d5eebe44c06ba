package kotlinx.android.synthetic.main.item_address_layout.view
