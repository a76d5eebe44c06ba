package kotlinx.android.synthetic.main.fragment_changebg_img.view
