/*
 * Backs the grid in SignPopupWindow by inflating one text cell per BaseSiftTxt item and tracking a
 * single selected position, where -1 means none. A tap records the position, redraws all cells so
 * only that one shows as selected, and forwards the position to the click listener. Items that are
 * SignupChooseBean get extra styling from their is_show flag.
 */
package com.lornenex.sporteducation.signup.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.baselib.common.bean.BaseSiftTxt;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.signup.SignupChooseBean;
import com.lornenex.sporteducation.signup.interfaces.MOnItemClickListener;

import java.util.List;

public class SignPopAdapter extends RecyclerView.Adapter<SignPopViewHolder>{

    /**
     * The list is held by reference, and the popup edits this same list before notifying.
     */
    private List<BaseSiftTxt> items;
    private int layoutRes;
    private Context context;
    private MOnItemClickListener itemClickListener;

    /**
     * Positions start at 0, so -1 or any value outside the list selects no cell.
     */
    private int selectedPosition;

    public SignPopAdapter(Context context, List<BaseSiftTxt> items, @LayoutRes int layoutRes, int selectedPosition){
        this.items = items;
        this.context = context;
        this.layoutRes=layoutRes;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public SignPopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView adds the view to the parent itself.
        View view = LayoutInflater.from(context).inflate(layoutRes,parent,false);
        return new SignPopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SignPopViewHolder holder, int position) {
        BaseSiftTxt item = items.get(position);
        bindItem(holder, item, position);
    }
    private void bindItem(SignPopViewHolder holder, BaseSiftTxt item, final int position) {
        final TextView txt_view = holder.itemText;
        txt_view.setText(item.getText());
        if(item instanceof SignupChooseBean){
            // Only "Y", in any letter case, marks a shown item, which gets the selectable styling.
            // Any other value, including null, is drawn gray with a fixed text color and is never
            // marked selected.
            if("Y".equalsIgnoreCase(((SignupChooseBean)item).is_show())){
                txt_view.setSelected(selectedPosition == position);
                txt_view.setBackground(context.getResources().getDrawable(R.drawable.signup_choose_bg_pop));
                txt_view.setTextColor(context.getResources().getColorStateList(R.color.text_white_black_select));
            }else{
                txt_view.setSelected(false);
                txt_view.setBackground(context.getResources().getDrawable(R.drawable.bg_pop_choose_gray));
                txt_view.setTextColor(context.getResources().getColor(R.color.a0a0a0));
            }
        }else{
            // Plain items get no styling here, only the selected state.
            txt_view.setSelected(selectedPosition == position);
        }

        // The listener is set on every cell, gray ones included, so those still report clicks.
        txt_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(true);
                selectedPosition = position;
                // A full redraw is what clears the mark on the previously selected cell, whose
                // position is not kept separately.
                notifyDataSetChanged();

                if(itemClickListener!=null){
                    itemClickListener.onItemClick(selectedPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items!=null?items.size():0;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();

    }

    public void setmOnItemClickListener(MOnItemClickListener listener){
        itemClickListener = listener;
    }
}
