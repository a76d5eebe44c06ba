package kotlinx.android.synthetic.main.item_children_bind_list.view
