package kotlinx.android.synthetic.main.layout_calendar_month.view
