package kotlinx.android.synthetic.main.child2.view
