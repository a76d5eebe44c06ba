package kotlinx.android.synthetic.main.fenlei_item
