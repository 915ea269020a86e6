/*
 * Lists friends with a name and a round 50×50 profile thumbnail. Tapping a row reports the
 * friend's numeric id to the ViewCliked callback. Tapping the row's start button opens
 * ChatActivity, and the chosen friend reaches it only through a shared-preference entry written
 * just before the activity starts.
 */
package com.norvodex.thefinal.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norvodex.thefinal.R;
import com.norvodex.thefinal.activity.ChatActivity;
import com.norvodex.thefinal.interfaces.ViewCliked;
import com.norvodex.thefinal.pojo.FriendListData;
import com.norvodex.thefinal.utils.CircleTransform;
import com.norvodex.thefinal.utils.DataToPref;
import com.norvodex.thefinal.utils.Constant;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FriendsAdptr extends ArrayAdapter<FriendListData> {

    List<FriendListData> list;
    Context context;
    ViewCliked callback;

    public FriendsAdptr(Context context, List<FriendListData> list, ViewCliked callback) {
        super(context, R.layout.row_friends, list);
        this.context = context;
        this.list = list;
        this.callback = callback;

    }

    class viewHolder {
        TextView tv_descreption, btn_text;
        View btn_start;
        ImageView iv_icon;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Replaced by the tagged holder when a recycled row is passed in.
        viewHolder holder = new viewHolder();

        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.row_friends, parent, false);
            holder.tv_descreption = (TextView) convertView.findViewById(R.id.tv_name);
            holder.btn_text = (TextView) convertView.findViewById(R.id.btn_text);
            holder.btn_start = convertView.findViewById(R.id.btn_start);
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            convertView.setTag(holder);
        } else {
            holder = (viewHolder) convertView.getTag();
        }


        holder.tv_descreption.setText(list.get(position).getUsername());
        // The thumbnail URL is Constant.SERVER plus the fixed "/user_profile/thumb1/" path and the
        // friend's thumb file name; Picasso crops the image to a circle.
        Picasso.with(FriendsAdptr.this.context).load(Constant.SERVER + "/user_profile/thumb1/" + list.get(position).getProfileImageThumb1())
                .transform(new CircleTransform()).resize(50, 50).into(holder.iv_icon);

        convertView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                notifyDataSetChanged();
                // The id is stored as a string, so a non-numeric id makes parseInt throw
                // NumberFormatException here.
                callback.onViewCliked(Integer.parseInt(list.get(position).getId()));
            }
        });

        holder.btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The friend is serialized to JSON under "stored_friend_profile". The Intent below
                // carries no extras, so this entry is the only data handed over.
                DataToPref.setSharedPreferanceData(context, "stored_friend_profile", new Gson().toJson(list.get(position), FriendListData.class));
                Intent i = new Intent(context, ChatActivity.class);
                context.startActivity(i);
            }
        });
        return convertView;
    }


}
