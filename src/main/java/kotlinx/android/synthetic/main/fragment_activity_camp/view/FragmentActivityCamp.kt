package kotlinx.android.synthetic.main.fragment_activity_camp.view
