package kotlinx.android.synthetic.main.item_apply_level_card.view
