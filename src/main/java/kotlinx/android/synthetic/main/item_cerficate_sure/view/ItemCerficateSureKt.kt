package kotlinx.android.synthetic.main.item_cerficate_sure.view
