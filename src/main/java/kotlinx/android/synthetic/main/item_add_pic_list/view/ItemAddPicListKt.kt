package kotlinx.android.synthetic.main.item_add_pic_list.view
