package kotlinx.android.synthetic.main.athlete.view
