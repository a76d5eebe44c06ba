package kotlinx.android.synthetic.main.baoming_serch_item.view
