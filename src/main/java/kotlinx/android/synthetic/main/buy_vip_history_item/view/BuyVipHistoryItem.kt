package kotlinx.android.synthetic.main.buy_vip_history_item.view
