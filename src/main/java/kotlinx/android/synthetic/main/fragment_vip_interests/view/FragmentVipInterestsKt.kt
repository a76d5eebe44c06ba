package kotlinx.android.synthetic.main.fragment_vip_interests.view
