/*
 * Lists user search results with a name and a round thumbnail and reports taps to a ViewCliked
 * callback. The row tap and the row's start button both go through the single onViewCliked method,
 * and they differ only in the sign of the id they pass.
 */
package com.norvodex.thefinal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvodex.thefinal.R;
import com.norvodex.thefinal.interfaces.ViewCliked;
import com.norvodex.thefinal.pojo.SearchUserListData;
import com.norvodex.thefinal.utils.CircleTransform;
import com.norvodex.thefinal.utils.Constant;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FriendsSearchAdptr extends ArrayAdapter<SearchUserListData> {

    List<SearchUserListData> list;
    Context context;
    ViewCliked callback;


    public List<SearchUserListData> getList() {
        return list;
    }

    /**
     * Replaces only the field read by getView; the ArrayAdapter superclass keeps the list given to
     * the constructor for its count.
     */
    public void setList(List<SearchUserListData> list) {
        this.list = list;
    }

    public FriendsSearchAdptr(Context context, List<SearchUserListData> list, ViewCliked callback) {
        super(context, R.layout.row_friend_search, list);
        this.context = context;
        this.list = list;
        this.callback = callback;

    }

    class viewHolder {
        TextView tv_name, btn_text;
        View btn_start;
        ImageView iv_icon;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A holder is created only for a newly inflated row; recycled rows reuse the one stored in
        // their tag.
        final viewHolder holder;

        if (convertView == null) {
            holder = new viewHolder();
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.row_friend_search, parent, false);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.btn_text = (TextView) convertView.findViewById(R.id.btn_text);
            holder.btn_start = convertView.findViewById(R.id.btn_start);
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            convertView.setTag(holder);
        } else {
            holder = (viewHolder) convertView.getTag();
        }


        holder.tv_name.setText(list.get(position).getUsername());
        Picasso.with(FriendsSearchAdptr.this.context).load(Constant.SERVER + "/user_profile/thumb1/" + list.get(position).getProfileImageThumb1())
                .transform(new CircleTransform()).resize(50, 50).into(holder.iv_icon);

        convertView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Redraws the visible rows before the callback runs; no data changes here.
                notifyDataSetChanged();
                // A non-numeric id makes parseInt throw NumberFormatException before the callback
                // is reached.
                callback.onViewCliked(Integer.parseInt(list.get(position).getId()));
            }
        });

        holder.btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: id "42" becomes the string "-42" and the int -42. An id that already
                // starts with "-" would give "--42", and parseInt would throw
                // NumberFormatException.
                notifyDataSetChanged();
                // a negative id tells the button click apart from the row click
                callback.onViewCliked(Integer.parseInt("-" + list.get(position).getId()));
            }
        });
        return convertView;
    }

    /**
     * Only delegates to ArrayAdapter.remove, so its behaviour is unchanged.
     */
    @Override
    public void remove(SearchUserListData object) {
        super.remove(object);
    }


}
