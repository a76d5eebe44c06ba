package kotlinx.android.synthetic.main.hotwill_fragment.view
