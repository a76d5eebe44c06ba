package kotlinx.android.synthetic.main.item_examiner_list.view
