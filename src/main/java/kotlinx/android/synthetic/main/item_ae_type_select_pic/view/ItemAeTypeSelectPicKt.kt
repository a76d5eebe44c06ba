package kotlinx.android.synthetic.main.item_ae_type_select_pic.view
