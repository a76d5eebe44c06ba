package kotlinx.android.synthetic.main.fenlei_pop.view
