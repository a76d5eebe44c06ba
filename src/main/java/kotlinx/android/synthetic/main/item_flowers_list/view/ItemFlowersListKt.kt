package kotlinx.android.synthetic.main.item_flowers_list.view
