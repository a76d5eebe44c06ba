package kotlinx.android.synthetic.main.item_class_hour_record.view
