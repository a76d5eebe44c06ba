package kotlinx.android.synthetic.main.home_adtop_photo.view
