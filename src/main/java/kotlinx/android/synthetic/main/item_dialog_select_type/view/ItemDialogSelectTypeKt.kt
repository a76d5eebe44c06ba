package kotlinx.android.synthetic.main.item_dialog_select_type.view
