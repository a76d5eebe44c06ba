package kotlinx.android.synthetic.main.layout_bebind_child.view
