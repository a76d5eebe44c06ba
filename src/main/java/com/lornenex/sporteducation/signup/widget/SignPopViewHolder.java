/*
 * Holds one grid cell of the sign-up popup and caches its item_text TextView for binding.
 */
package com.lornenex.sporteducation.signup.widget;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.sporteducation.R;

public class SignPopViewHolder extends RecyclerView.ViewHolder{

    public TextView itemText;
    public SignPopViewHolder(View itemView) {
        super(itemView);
        itemText = (TextView) itemView.findViewById(R.id.item_text);
    }
}
