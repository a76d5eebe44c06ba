package kotlinx.android.synthetic.main.fl_newvip_jiaolianyuan.view
