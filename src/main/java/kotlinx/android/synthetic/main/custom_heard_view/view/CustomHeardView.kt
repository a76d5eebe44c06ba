package kotlinx.android.synthetic.main.custom_heard_view.view
