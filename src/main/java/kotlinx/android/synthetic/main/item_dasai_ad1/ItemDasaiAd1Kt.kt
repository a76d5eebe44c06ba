package kotlinx.android.synthetic.main.item_dasai_ad1
