package kotlinx.android.synthetic.main.item_ae_type_edit_text.view
