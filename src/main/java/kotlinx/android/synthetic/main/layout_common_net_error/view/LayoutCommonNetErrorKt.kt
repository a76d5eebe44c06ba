package kotlinx.android.synthetic.main.layout_common_net_error.view
