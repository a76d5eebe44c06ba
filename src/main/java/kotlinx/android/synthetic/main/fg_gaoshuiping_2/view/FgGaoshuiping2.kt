package kotlinx.android.synthetic.main.fg_gaoshuiping_2.view
