package kotlinx.android.synthetic.main.item_grad_item_score.view
