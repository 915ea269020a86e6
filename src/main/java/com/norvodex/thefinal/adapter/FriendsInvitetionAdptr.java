/*
 * Lists friends who can be invited to a private game; each row has a name, a round thumbnail and a
 * checkbox. Checking a box writes the selected flag back into the PrivateGameFriendsData at that
 * position, so the choices can later be read through getList.
 */
package com.norvodex.thefinal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvodex.thefinal.R;
import com.norvodex.thefinal.interfaces.ViewCliked;
import com.norvodex.thefinal.pojo.PrivateGameFriendsData;
import com.norvodex.thefinal.utils.CircleTransform;
import com.norvodex.thefinal.utils.Constant;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FriendsInvitetionAdptr extends ArrayAdapter<PrivateGameFriendsData> {

    List<PrivateGameFriendsData> list;
    Context context;
    ViewCliked callback;

    public List<PrivateGameFriendsData> getList() {
        return list;
    }

    /**
     * Replaces only this field, which getView reads; the ArrayAdapter superclass keeps the list
     * given to the constructor for its own count and operations.
     */
    public void setList(List<PrivateGameFriendsData> list) {
        this.list = list;
    }

    public FriendsInvitetionAdptr(Context context, List<PrivateGameFriendsData> list, ViewCliked callback) {
        super(context, R.layout.row_invite_friend, list);
        this.context = context;
        this.list = list;
        this.callback = callback;

    }

    class viewHolder {
        TextView tv_descreption;
        ImageView iv_icon;
        CheckBox cb_inv_friend;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final viewHolder holder;

        if (convertView == null) {
            holder = new viewHolder();
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.row_invite_friend, parent, false);
            holder.tv_descreption = (TextView) convertView.findViewById(R.id.tv_name);
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.cb_inv_friend = (CheckBox) convertView.findViewById(R.id.cb_inv_friend);
            convertView.setTag(holder);
        } else {
            holder = (viewHolder) convertView.getTag();
        }


        holder.tv_descreption.setText(list.get(position).getUsername());
        Picasso.with(FriendsInvitetionAdptr.this.context).load(Constant.SERVER + "/user_profile/thumb1/" + list.get(position).getProfileImageThumb1())
                .transform(new CircleTransform()).resize(50, 50).into(holder.iv_icon);
        // The listener is swapped before setChecked below. On a recycled row this stops the
        // previous position's listener from overwriting that item's flag, and the new listener
        // just writes the current value back to its own item.
        holder.cb_inv_friend.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The object is changed in place, and set stores the same reference back at its
                // index.
                PrivateGameFriendsData friendsData = list.get(position);
                friendsData.setSelected(isChecked);
                list.set(position, friendsData);
            }
        });
        // Restores the box from the model on every bind, since a recycled view would otherwise
        // keep the previous row's check state.
        holder.cb_inv_friend.setChecked(list.get(position).isSelected());
        return convertView;
    }


}
