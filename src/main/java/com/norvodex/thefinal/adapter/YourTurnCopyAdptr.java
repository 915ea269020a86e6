/*
 * Binds each PrototypeYouTurn item to a row showing a description, a button label and a button
 * background, and reports button taps to a ViewCliked callback by row position. Rows are recycled
 * through a holder kept in the view's tag, so inflation and view lookups happen only when no
 * reusable view is supplied.
 */
package com.norvodex.thefinal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvodex.thefinal.R;
import com.norvodex.thefinal.interfaces.ViewCliked;
import com.norvodex.thefinal.pojo.PrototypeYouTurn;

import java.util.List;

public class YourTurnCopyAdptr extends ArrayAdapter<PrototypeYouTurn> {


    List<PrototypeYouTurn> list;
    Context context;
    ViewCliked callback;

    public YourTurnCopyAdptr(Context context, List<PrototypeYouTurn> resource, ViewCliked callback) {
        super(context, R.layout.row_your_turn_copy, resource);
        this.context = context;
        this.list = resource;
        this.callback = callback;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final viewHolder holder;

        // A null convertView means no recycled row is available, so one is inflated and its child
        // views are cached in a new holder; otherwise the cached holder is reused.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_your_turn_copy, parent, false);
            holder = new viewHolder();
            holder.tv_descreption = (TextView) convertView.findViewById(R.id.tv_name);
            holder.btn_text = (TextView) convertView.findViewById(R.id.btn_text);
            holder.btn_start = convertView.findViewById(R.id.btn_start);
            convertView.setTag(holder);

        } else {
            holder = (viewHolder) convertView.getTag();
        }

          holder.tv_descreption.setText(list.get(position).getDistcription());
        holder.btn_text.setText(list.get(position).getBtnname());
        holder.btn_start.setBackgroundResource(list.get(position).getBtnId());
        // The listener is replaced on every bind, so a recycled row reports the position it
        // currently shows, not the one it was first built for.
        holder.btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored while the button label reads REGISTER in any letter case; the
                // label is read at tap time, after the latest bind.
                if(!holder.btn_text.getText().toString().equalsIgnoreCase("REGISTER"))
                {
                    notifyDataSetChanged();
                    callback.onViewCliked(position);
                }

            }
        });


        return convertView;
    }

    class viewHolder {
        TextView tv_descreption;
        TextView btn_text;
        View btn_start;
    }
}
