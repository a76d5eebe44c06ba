package kotlinx.android.synthetic.main.item_entering_kaodian.view
