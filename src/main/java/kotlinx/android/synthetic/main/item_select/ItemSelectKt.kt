package kotlinx.android.synthetic.main.item_select
