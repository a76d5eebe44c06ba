package kotlinx.android.synthetic.main.item.view
