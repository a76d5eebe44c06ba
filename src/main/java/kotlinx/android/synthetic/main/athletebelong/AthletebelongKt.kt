package kotlinx.android.synthetic.main.athletebelong
