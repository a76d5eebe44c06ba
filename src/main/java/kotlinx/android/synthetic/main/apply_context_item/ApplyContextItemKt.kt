package kotlinx.android.synthetic.main.apply_context_item
