package kotlinx.android.synthetic.main.item_education_list.view
