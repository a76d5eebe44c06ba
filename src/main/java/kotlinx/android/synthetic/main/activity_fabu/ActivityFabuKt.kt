package kotlinx.android.synthetic.main.activity_fabu
