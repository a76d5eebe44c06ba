package kotlinx.android.synthetic.main.baoming_item.view
