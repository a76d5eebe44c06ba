package kotlinx.android.synthetic.main.layout_common_frame.view
