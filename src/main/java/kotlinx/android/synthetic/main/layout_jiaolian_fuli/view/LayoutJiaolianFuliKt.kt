package kotlinx.android.synthetic.main.layout_jiaolian_fuli.view
