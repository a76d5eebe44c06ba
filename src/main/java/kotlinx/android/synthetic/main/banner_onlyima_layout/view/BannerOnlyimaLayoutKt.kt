package kotlinx.android.synthetic.main.banner_onlyima_layout.view
