package kotlinx.android.synthetic.main.child_item_match.view
