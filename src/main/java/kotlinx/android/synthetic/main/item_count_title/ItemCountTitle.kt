package kotlinx.android.synthetic.main.item_count_title
