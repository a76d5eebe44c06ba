package kotlinx.android.synthetic.main.item_ath_dec_show_list.view
