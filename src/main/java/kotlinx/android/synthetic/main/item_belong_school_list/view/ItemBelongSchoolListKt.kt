package kotlinx.android.synthetic.main.item_belong_school_list.view
