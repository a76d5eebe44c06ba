package kotlinx.android.synthetic.main.layout_im_empty
