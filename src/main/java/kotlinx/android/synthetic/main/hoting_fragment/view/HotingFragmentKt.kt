package kotlinx.android.synthetic.main.hoting_fragment.view
