package kotlinx.android.synthetic.main.item_examiner_info_spot.view
