package kotlinx.android.synthetic.main.item_event_group_list.view
