package kotlinx.android.synthetic.main.layout_gaoneng_infolist.view
