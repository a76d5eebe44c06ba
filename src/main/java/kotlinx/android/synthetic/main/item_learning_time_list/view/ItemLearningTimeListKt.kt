package kotlinx.android.synthetic.main.item_learning_time_list.view
