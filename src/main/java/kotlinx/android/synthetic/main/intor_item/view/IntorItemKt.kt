package kotlinx.android.synthetic.main.intor_item.view
