package kotlinx.android.synthetic.main.fg_coach_rongyu_smail.view
