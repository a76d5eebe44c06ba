package kotlinx.android.synthetic.main.child1
