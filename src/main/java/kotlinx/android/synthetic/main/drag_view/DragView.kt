package kotlinx.android.synthetic.main.drag_view
