package kotlinx.android.synthetic.main.fragment_pur_history.view
