package kotlinx.android.synthetic.main.layout_gaoneng_liwuitem.view
