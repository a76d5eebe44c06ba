package kotlinx.android.synthetic.main.item_add_coach_adapter.view
