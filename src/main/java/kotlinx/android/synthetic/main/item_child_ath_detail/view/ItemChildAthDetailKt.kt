package kotlinx.android.synthetic.main.item_child_ath_detail.view
