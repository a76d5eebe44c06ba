package kotlinx.android.synthetic.main.fapiao_list_item
