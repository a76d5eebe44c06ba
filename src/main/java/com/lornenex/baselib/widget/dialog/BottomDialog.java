/*
 * Builds a bottom-anchored dialog that is configured through chained setters (layout, tag,
 * fragment manager, view listener) and shown with showWithCountDown. When the countdown value is
 * anything other than -1, a background thread lowers it once a second. When it reaches zero, the
 * thread posts message 100 to the handler, which dismisses the dialog on the handler's thread.
 * Layout, dim, outside-cancel and countdown are saved and restored across recreation. Dismissal
 * resets the countdown to -1 and interrupts the thread.
 */
package com.lornenex.baselib.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.lornenex.baselib.R;

public class BottomDialog extends BaseDialog {

    private FragmentManager fragmentManager;
    private String tag = "comment_dialog";
    private CutDownTime cutDownTime;
    private ViewListener viewListener;
    @LayoutRes
    private int  layoutRes;
    private boolean cancelOutside=true;
    private float dimAmount=0.2F;
    /**
     * -1 means no countdown; a positive value is the seconds left before auto-dismiss.
     */
    private long countDownSeconds = -1L;

    /**
     * Bound to the looper of the thread that constructs the dialog, so dismiss() runs there and
     * not on the countdown thread; message 100 is the dismiss signal.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int i = msg.what;
            if (i==100){
                dismiss();
            }
        }
    };
    /**
     * Only the manager is stored; layoutRes stays 0 until setLayoutRes is called, so that must
     * happen before showing.
     */
    public static BottomDialog newInstance(FragmentManager fragmentManager){
        BottomDialog dialog = new BottomDialog();
        dialog.setFragmentManager(fragmentManager);
        return  dialog;
    }

    @Override
    public int getThemeRes() {
        return R.style.CSEABottomDialog;
    }

    @Override
    public void bindView(View view) {
        if(viewListener!=null){
            viewListener.onViewBound(view);
        }

    }
    /**
     * A pending dismiss message from an earlier countdown is removed first so it can't close this
     * showing; e.g. a value of 3 posts message 100 after about three one-second sleeps.
     */
    public BottomDialog showWithCountDown(){
        setTag(tag);
        show(fragmentManager, tag);
        if( countDownSeconds != -1L) {
            if (( handler != null ) && handler.hasMessages(100)) {
                handler.removeMessages(100);
            }
            countDownSeconds=getRemainingSeconds();
            cutDownTime=new CutDownTime();
            cutDownTime.start();
        }
        return  this;
    }

    public long getRemainingSeconds() {
        return countDownSeconds;
    }



    public BottomDialog setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return  this;
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }


    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    public BottomDialog setLayoutRes(@LayoutRes int layoutRes) {
        this.layoutRes = layoutRes;
        return  this;
    }
    public BottomDialog setTag(String tag) {
        this.tag = tag;
        return  this;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The -1 default keeps a missing countdown key meaning no countdown.
        if(savedInstanceState!=null){
            layoutRes=savedInstanceState.getInt("comment_layout_res");
            dimAmount=savedInstanceState.getFloat("comment_dim");
            cancelOutside=savedInstanceState.getBoolean("comment_cancel_outside");
            countDownSeconds=savedInstanceState.getLong("comment_cancel_cutdown",-1L);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        //结束倒计时
        countDownSeconds=-1L;
        // Setting -1 first fails both the thread's loop condition and its zero check, so no
        // dismiss message follows this dismissal.
        if (cutDownTime != null){
            cutDownTime.interrupt();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read back in onCreate.
        outState.putInt("comment_layout_res", layoutRes );
        outState.putFloat("comment_dim", dimAmount);
        outState.putBoolean("comment_cancel_outside", cancelOutside);
        outState.putLong("comment_cancel_cutdown", countDownSeconds);
        super.onSaveInstanceState(outState);
    }

    public interface ViewListener {
        void onViewBound(View view);
    }

    public BottomDialog setViewListener(ViewListener viewListener) {
        this.viewListener = viewListener;
        return this;
    }
    /**
     * Works on the outer countDownSeconds field directly, so onDismiss can end it by changing that
     * field.
     */
    private class CutDownTime extends Thread{
        @Override
        public void run() {
            super.run();
            while (countDownSeconds>0){
                try {
                    // An interrupt during sleep is caught and the loop re-checks countDownSeconds,
                    // stopping only once the value is no longer positive.
                    Thread.sleep(1000);
                    --countDownSeconds;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Only an exact zero dismisses: 2 becomes 1, then 0 after two sleeps, and message 100
            // is sent, while -1 exits silently.
            if (countDownSeconds == 0){

                handler.sendEmptyMessage(100);
            }
        }
    }
}
