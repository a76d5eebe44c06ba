package kotlinx.android.synthetic.main.first_view
