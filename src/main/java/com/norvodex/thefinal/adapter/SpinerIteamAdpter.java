/*
 * Supplies spinner rows from a list of strings, inflating custom_select_text for each displayed
 * item and giving the first entry the hint text color.
 */
package com.norvodex.thefinal.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvodex.thefinal.R;

import java.util.List;

public class SpinerIteamAdpter extends ArrayAdapter<String> {

    Context context;

    List<String> items;


    SharedPreferences.Editor spedit;
    SharedPreferences sp;

    public SpinerIteamAdpter(Context context, List<String> items) {
        super(context, R.layout.custom_select_text, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is ignored, so the hint color set
        // for position 0 never carries over to other rows.
        View row=inflater.inflate(R.layout.custom_select_text, null);

        TextView tv_iteam=(TextView)row.findViewById(R.id.tv_carlist);

        tv_iteam.setText(items.get(position));

        // Only the first entry is recolored; all other rows keep the layout's text color.
        if(position==0){
            tv_iteam.setTextColor(context.getResources().getColor(R.color.regular_hint_text));
        }

        return row;
    }
}
