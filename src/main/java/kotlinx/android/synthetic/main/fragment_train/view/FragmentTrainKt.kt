package kotlinx.android.synthetic.main.fragment_train.view
