package kotlinx.android.synthetic.main.fl_newvip_jiazhanghui.view
