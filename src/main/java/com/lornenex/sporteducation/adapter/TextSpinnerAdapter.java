/*
 * ArrayAdapter for a spinner of strings that builds its own views from Android's built-in spinner
 * layouts and takes the text from its items array. The closed spinner uses simple_spinner_item
 * with a small left margin. Drop-down rows use simple_spinner_dropdown_item with centred text.
 * Both set the text size to 15.
 */
package com.lornenex.sporteducation.adapter;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextSpinnerAdapter extends ArrayAdapter<String> {
    public String[] items= new String[]{};
    public Context context;

    public TextSpinnerAdapter(Context context, int textViewResourceId, String[] objects) {
        super(context, textViewResourceId, objects);
        // items is the same array passed to the superclass, which supplies getCount, so each
        // position given here is a valid index into it.
        this.items = objects;
        this.context = context;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated only when no view is offered for reuse; a reused view just gets
        // new text and styling.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        }

        TextView tv = (TextView) convertView.findViewById(android.R.id.text1);
        Log.e("position",""+position);
        tv.setText(items[position]);
        // The text size 15F is in sp.
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(15F);
        return convertView;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {      

        if(convertView == null)
    {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(android.R.layout.simple_spinner_item, parent,
                    false);
        }

        // New layout params are built on each call; setMargins takes pixels, so the left margin is
        // 3 px and the other margins are 0.
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        ll.setMargins(3, 0, 0, 0);
        TextView tv = (TextView) convertView.findViewById(android.R.id.text1);
        tv.setText(items[position]);
        tv.setTextSize(15F);
        tv.setLayoutParams(ll);
        return convertView;
    }
}
