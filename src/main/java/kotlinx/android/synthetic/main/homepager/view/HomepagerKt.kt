package kotlinx.android.synthetic.main.homepager.view
