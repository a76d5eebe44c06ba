package kotlinx.android.synthetic.main.dialog_vip_renew
