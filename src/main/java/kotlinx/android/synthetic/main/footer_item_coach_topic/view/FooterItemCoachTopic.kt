package kotlinx.android.synthetic.main.footer_item_coach_topic.view
