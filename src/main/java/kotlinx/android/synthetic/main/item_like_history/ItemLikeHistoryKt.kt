package kotlinx.android.synthetic.main.item_like_history
