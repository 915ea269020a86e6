/*
 * Binds each NotStartedData item into a row_not_started row, reusing recycled rows through a view
 * holder stored as the row's tag. The description line is hidden when empty, the start time is
 * formatted by DateFormatToTh and prefixed with "starts", and the start button hands that row's
 * item to the callback given at construction.
 */
package com.norvodex.thefinal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvodex.thefinal.R;
import com.norvodex.thefinal.interfaces.ViewClikedWithObjeect;
import com.norvodex.thefinal.pojo.NotStartedData;
import com.norvodex.thefinal.utils.DateFormatToTh;

import java.util.List;

public class NotStartedAdptr extends ArrayAdapter<NotStartedData> {

    Context context;

    List<NotStartedData> list;

    ViewClikedWithObjeect<NotStartedData> callback;

    DateFormatToTh dateFormatToTh= new DateFormatToTh();

    public NotStartedAdptr(Context context, List<NotStartedData> list, ViewClikedWithObjeect<NotStartedData> callback) {
        super(context, R.layout.row_not_started, list);
        this.context = context;
        this.list = list;
        this.callback = callback;

    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A fresh holder is built on every call but replaced by the tagged one when a recycled row
        // arrives, so findViewById runs only once per inflated row.
        viewHolder holder = new viewHolder();

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.row_not_started, parent, false);

            holder.tv_descreption = (TextView) convertView.findViewById(R.id.tv_name);
            holder.btn_start =  convertView.findViewById(R.id.btn_start);
            holder.tv_time =  (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_dsc =  (TextView) convertView.findViewById(R.id.tv_dsc);

            convertView.setTag(holder);
        } else {
            holder = (viewHolder) convertView.getTag();
        }

        // The description must be non-null because equalsIgnoreCase is called on it; the else
        // branch has to set VISIBLE again since a recycled row may have been hidden for an earlier
        // item.
        if(list.get(position).getTournamentDesc().equalsIgnoreCase("")){
            holder.tv_dsc.setVisibility(View.GONE);

        }else{
            holder.tv_dsc.setVisibility(View.VISIBLE);
            holder.tv_dsc.setText(list.get(position).getTournamentDesc());

        }

        holder.tv_descreption.setText(list.get(position).getTournamentName());
        holder.tv_time.setText("starts "+dateFormatToTh.getCurrentDateInSpecificFormatWithHr(list.get(position).getTournamentStartdatetime()));

        // The listener is replaced on every bind so a recycled row reports its current position,
        // and the item is read from the list only when the click happens.
        holder.btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onViewCliked(list.get(position));
            }
        });
        return convertView;
    }


    /**
     * Caches the row's child views so rebinding skips the lookups.
     */
    class viewHolder {
        TextView tv_descreption;
        TextView tv_dsc;
        TextView tv_time;
        View btn_start;
    }


}
