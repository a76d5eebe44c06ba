package kotlinx.android.synthetic.main.findpage_item.view
