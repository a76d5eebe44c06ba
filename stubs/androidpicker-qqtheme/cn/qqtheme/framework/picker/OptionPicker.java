// Stand-in for AndroidPicker (cn.qqtheme.framework, not served): only the members this app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;

import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** One wheel of text options; submit reports the chosen index and text. */
public class OptionPicker extends WheelPicker {
    private final List<String> items;
    private int selectedIndex;
    private WheelView wheel;
    private OnOptionPickListener listener;

    public OptionPicker(Activity activity, List<String> items) {
        super(activity);
        this.items = items == null ? new ArrayList<String>() : items;
    }

    public OptionPicker(Activity activity, String[] items) {
        this(activity, new ArrayList<>(Arrays.asList(items)));
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        if (wheel != null) wheel.setCurrentItem(index);
    }

    @Override
    protected View makeCenterView() {
        wheel = new WheelView(activity);
        wheel.setCyclic(false);
        wheel.setAdapter(adapter(items));
        wheel.setCurrentItem(selectedIndex);
        wheel.setOnItemSelectedListener(index -> selectedIndex = index);
        return wheel;
    }

    @Override
    protected void onSubmit() {
        if (listener != null && selectedIndex >= 0 && selectedIndex < items.size()) {
            listener.onOptionPicked(selectedIndex, items.get(selectedIndex));
        }
    }

    public abstract static class OnOptionPickListener {
        public abstract void onOptionPicked(int index, String item);
    }
}
