package kotlinx.android.synthetic.main.en_floating_view.view
