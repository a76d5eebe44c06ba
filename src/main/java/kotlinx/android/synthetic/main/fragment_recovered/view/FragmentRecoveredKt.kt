package kotlinx.android.synthetic.main.fragment_recovered.view
