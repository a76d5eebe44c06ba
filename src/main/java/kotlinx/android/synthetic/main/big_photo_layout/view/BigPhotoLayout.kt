package kotlinx.android.synthetic.main.big_photo_layout.view
