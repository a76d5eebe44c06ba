package kotlinx.android.synthetic.main.layout_child_apply
