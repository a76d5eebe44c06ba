// Stand-in for Android-PickerView 4.1.x + WheelView (com.bigkoo.pickerview, com.contrarywind; not served): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * Up to three linked wheels: the second shows the children of the first's choice, the third the
 * children of the second's. Submit reports the three positions to the select listener.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OptionsPickerBuilder builder;
    private WheelView wheel1;
    private WheelView wheel2;
    private WheelView wheel3;
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;
    private boolean linked = true;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        super(builder.context);
        this.builder = builder;
        this.isDialog = builder.isDialog;
        View content;
        if (builder.layoutRes != 0) {
            content = LayoutInflater.from(context).inflate(builder.layoutRes, contentContainer, false);
            wheel1 = findWheel(content, "options1");
            wheel2 = findWheel(content, "options2");
            wheel3 = findWheel(content, "options3");
            View submit = find(content, "btnSubmit");
            if (submit != null) submit.setOnClickListener(v -> submitAndDismiss(v));
            View cancel = find(content, "btnCancel");
            if (cancel != null) cancel.setOnClickListener(v -> dismiss());
            if (builder.customListener != null) builder.customListener.customLayout(content);
        } else {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.addView(makeHeader(builder.cancelText, builder.titleText, builder.submitText, this::submitAndDismiss));
            LinearLayout wheels = new LinearLayout(context);
            wheels.setOrientation(LinearLayout.HORIZONTAL);
            wheel1 = new WheelView(context);
            wheel2 = new WheelView(context);
            wheel3 = new WheelView(context);
            for (WheelView w : new WheelView[]{wheel1, wheel2, wheel3}) {
                w.setCyclic(false);
                wheels.addView(w, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            column.addView(wheels);
            content = column;
        }
        contentContainer.addView(content);
        if (wheel1 != null) wheel1.setOnItemSelectedListener(index -> {
            if (linked) fillWheel2(index, 0);
            changed();
        });
        if (wheel2 != null) wheel2.setOnItemSelectedListener(index -> {
            if (linked) fillWheel3(wheel1 == null ? 0 : wheel1.getCurrentItem(), index, 0);
            changed();
        });
        if (wheel3 != null) wheel3.setOnItemSelectedListener(index -> changed());
    }

    private View find(View root, String name) {
        int id = findId(name);
        return id == 0 ? null : root.findViewById(id);
    }

    private WheelView findWheel(View root, String name) {
        View v = find(root, name);
        return v instanceof WheelView ? (WheelView) v : null;
    }

    private void changed() {
        if (builder.selectChangeListener != null) {
            builder.selectChangeListener.onOptionsSelectChanged(pos(wheel1), pos(wheel2), pos(wheel3));
        }
    }

    private static int pos(WheelView w) {
        return w == null || w.getAdapter() == null ? 0 : w.getCurrentItem();
    }

    private static <E> WheelAdapter<E> adapterOf(List<E> list) {
        return new WheelAdapter<E>() {
            @Override
            public int getItemsCount() {
                return list == null ? 0 : list.size();
            }

            @Override
            public E getItem(int index) {
                return list.get(index);
            }
        };
    }

    private static void show(WheelView w, List<?> list, int selected) {
        if (w == null) return;
        w.setVisibility(list == null ? View.GONE : View.VISIBLE);
        w.setAdapter(adapterOf(list));
        w.setCurrentItem(selected);
    }

    private void fillWheel2(int option1, int option2) {
        if (items2 == null || wheel2 == null) return;
        show(wheel2, option1 < items2.size() ? items2.get(option1) : null, option2);
        fillWheel3(option1, option2, 0);
    }

    private void fillWheel3(int option1, int option2, int option3) {
        if (items3 == null || wheel3 == null) return;
        List<T> list = option1 < items3.size() && option2 < items3.get(option1).size() ? items3.get(option1).get(option2) : null;
        show(wheel3, list, option3);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        // Every wheel restarts at position 0 here, so a setSelectOptions call made before
        // setPicker is lost; the library keeps the stored selection and reapplies it once the data
        // are set.
        linked = true;
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        show(wheel1, items1, 0);
        if (items2 == null && wheel2 != null) wheel2.setVisibility(View.GONE);
        if (items3 == null && wheel3 != null) wheel3.setVisibility(View.GONE);
        fillWheel2(0, 0);
    }

    /** Three independent wheels. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        linked = false;
        show(wheel1, options1Items, 0);
        show(wheel2, options2Items, 0);
        show(wheel3, options3Items, 0);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        if (wheel1 != null) wheel1.setCurrentItem(option1);
        if (linked) {
            fillWheel2(option1, option2);
            fillWheel3(option1, option2, option3);
        } else {
            if (wheel2 != null) wheel2.setCurrentItem(option2);
            if (wheel3 != null) wheel3.setCurrentItem(option3);
        }
    }

    /** Reports the current positions to the select listener. */
    public void returnData() {
        if (builder.selectListener != null) {
            builder.selectListener.onOptionsSelect(pos(wheel1), pos(wheel2), pos(wheel3), null);
        }
    }

    private void submitAndDismiss(View v) {
        if (builder.selectListener != null) {
            builder.selectListener.onOptionsSelect(pos(wheel1), pos(wheel2), pos(wheel3), v);
        }
        dismiss();
    }
}
