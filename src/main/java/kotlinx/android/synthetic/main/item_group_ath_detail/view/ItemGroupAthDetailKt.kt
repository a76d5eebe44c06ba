package kotlinx.android.synthetic.main.item_group_ath_detail.view
