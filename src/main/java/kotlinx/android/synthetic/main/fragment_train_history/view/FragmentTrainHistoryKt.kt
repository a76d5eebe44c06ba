package kotlinx.android.synthetic.main.fragment_train_history.view
