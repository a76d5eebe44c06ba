package kotlinx.android.synthetic.main.item_dot_title.view
