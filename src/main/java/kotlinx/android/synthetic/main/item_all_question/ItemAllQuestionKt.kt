package kotlinx.android.synthetic.main.item_all_question
