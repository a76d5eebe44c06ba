package kotlinx.android.synthetic.main.item_self_school_holder.view
