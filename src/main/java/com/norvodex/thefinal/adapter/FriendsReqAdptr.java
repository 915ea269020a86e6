/*
 * Shows incoming friend invitations with a name, a round thumbnail, and accept and reject buttons.
 * Accept calls AcceptInvitationAsyncTask at once. Reject first asks for confirmation in a
 * non-cancelable dialog, then calls RejectInvitationAsyncTask. On a "1" success code both paths
 * remove the invitation and call setCounter on each FriendsFrag in mainActivity's fragment
 * manager; accept also refreshes that FriendsFrag's chat page. Failures show the server message,
 * or the generic bad-server string when the response is null.
 */
package com.norvodex.thefinal.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvodex.thefinal.R;
import com.norvodex.thefinal.activity.MainActivity;
import com.norvodex.thefinal.alertDialog.GenralStaticAlerDialog;
import com.norvodex.thefinal.asyncTask.AcceptInvitationAsyncTask;
import com.norvodex.thefinal.asyncTask.RejectInvitationAsyncTask;
import com.norvodex.thefinal.fragment.FriendsChatFrag;
import com.norvodex.thefinal.fragment.FriendsFrag;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.interfaces.ViewCliked;
import com.norvodex.thefinal.pojo.FriendInvitationListData;
import com.norvodex.thefinal.pojo.SearchUserListHader;
import com.norvodex.thefinal.utils.CircleTransform;
import com.norvodex.thefinal.utils.Constant;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FriendsReqAdptr extends ArrayAdapter<FriendInvitationListData> {

    List<FriendInvitationListData> list;
    Context context;
    ViewCliked callback;
    /**
     * Both async handlers look up fragments through this activity rather than through context.
     */
    MainActivity mainActivity;

    public FriendsReqAdptr(Context context, List<FriendInvitationListData> list, ViewCliked callback,MainActivity mainActivity ) {
        super(context, R.layout.row_friends_req, list);
        this.context = context;
        this.list = list;
        this.callback = callback;
        this.mainActivity=mainActivity;

    }

    class viewHolder {
        TextView tv_descreption, btn_text;
        View btn_start, btn_reject;
        ImageView iv_icon;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Replaced by the tagged holder when a recycled row is passed in.
        viewHolder holder = new viewHolder();

        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.row_friends_req, parent, false);
            holder.tv_descreption = (TextView) convertView.findViewById(R.id.tv_name);
            holder.btn_text = (TextView) convertView.findViewById(R.id.btn_text);
            holder.btn_start = convertView.findViewById(R.id.btn_start);
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.btn_reject = convertView.findViewById(R.id.btn_reject);
            convertView.setTag(holder);
        } else {
            holder = (viewHolder) convertView.getTag();
        }


        holder.tv_descreption.setText(list.get(position).getUsername());
        Picasso.with(FriendsReqAdptr.this.context).load(Constant.SERVER + "/user_profile/thumb1/" + list.get(position).getProfileImageThumb1())
                .transform(new CircleTransform()).resize(50, 50).into(holder.iv_icon);

        convertView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                notifyDataSetChanged();
                // A row tap forwards the invitation's id parsed as an int; a non-numeric id throws
                // NumberFormatException.
                callback.onViewCliked(Integer.parseInt(list.get(position).getId()));
            }
        });

        holder.btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Captured at click time so the success handler removes this exact invitation even
                // if positions shift while the request runs.
                final FriendInvitationListData item = list.get(position);
                new AcceptInvitationAsyncTask(FriendsReqAdptr.this.context, new AsyncComplete<SearchUserListHader>() {
                    @Override
                    public void onTaskComplete(SearchUserListHader response) {
                        if (response != null) {
                            if (response.getSucess().equalsIgnoreCase("1")) {
                                // Accept success shows no dialog; the row simply disappears.
                                FriendsReqAdptr.this.remove(item);

                                // The loop visits every FriendsFrag currently held by the
                                // activity's fragment manager; if none is attached, only the row
                                // is removed.
                                List<Fragment> fragments = mainActivity.getSupportFragmentManager().getFragments();
                                for (Fragment fragment : fragments) {
                                    if (fragment instanceof FriendsFrag) {
                                        ((FriendsFrag)fragment).setCounter();
                                        FriendsFrag friendsFrag=(FriendsFrag)fragment;
                                        // Page index 2 of the FriendsFrag pager adapter must be a
                                        // FriendsChatFrag, or this cast throws ClassCastException.
                                        // This page is refreshed after each accept but not after a
                                        // reject.
                                        FriendsChatFrag friendsChatFrag = (FriendsChatFrag) friendsFrag.adapter.getPage(2);
                                        friendsChatFrag.upDateList();
                                    }
                                }

                            } else {
                                // Any code other than "1", compared ignoring case, shows the
                                // server's own message.
                                GenralStaticAlerDialog.createDialog(
                                        FriendsReqAdptr.this.context,
                                        FriendsReqAdptr.this.context.getString(R.string.app_name),
                                        response.getMsg(), null);
                            }
                        } else {
                            GenralStaticAlerDialog.createDialog(
                                    FriendsReqAdptr.this.context,
                                    FriendsReqAdptr.this.context.getString(R.string.app_name),
                                    FriendsReqAdptr.this.context.getString(R.string.badserver_responce), null);
                        }

                    }
                }, FriendsReqAdptr.this.list.get(position).getId()).execute();
            }
        });


        // Reject does not call the server directly; the request is sent only after the user
        // confirms with YES.
        holder.btn_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final FriendInvitationListData item = list.get(position);

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // Because of setCancelable(false), the dialog closes only through YES or NO, not
                // through the back button or a tap outside it.
                builder.setMessage(FriendsReqAdptr.this.context.getString(R.string.ru_sure_reject)).setCancelable(false).setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The confirmation is closed first. The request is then sent with the id
                        // of the item captured at the reject tap.
                        dialog.cancel();

                        new RejectInvitationAsyncTask(FriendsReqAdptr.this.context, new AsyncComplete<SearchUserListHader>() {
                            @Override
                            public void onTaskComplete(SearchUserListHader response) {
                                if (response != null) {
                                    if (response.getSucess().equalsIgnoreCase("1")) {
                                        // Reject success only updates the FriendsFrag counter;
                                        // unlike accept, it does not refresh the chat page.
                                        FriendsReqAdptr.this.remove(item);
                                        List<Fragment> fragments = mainActivity.getSupportFragmentManager().getFragments();
                                        for (Fragment fragment : fragments) {
                                            if (fragment instanceof FriendsFrag) {
                                               ((FriendsFrag)fragment).setCounter();
                                            }
                                        }
                                    } else {
                                        GenralStaticAlerDialog.createDialog(
                                                FriendsReqAdptr.this.context,
                                                FriendsReqAdptr.this.context.getString(R.string.app_name),
                                                response.getMsg(), null);
                                    }
                                } else {
                                    // A null response shows the generic bad-server string rather
                                    // than a server message.
                                    GenralStaticAlerDialog.createDialog(
                                            FriendsReqAdptr.this.context,
                                            FriendsReqAdptr.this.context.getString(R.string.app_name),
                                            FriendsReqAdptr.this.context.getString(R.string.badserver_responce), null);
                                }

                            }
                        }, item.getId()).execute();
                    }
                }).setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                // A new dialog is built and shown on each reject tap; nothing is sent if NO is
                // chosen.
                AlertDialog alert = builder.create();
                alert.show();
            }
        });
        return convertView;
    }

    /**
     * Only delegates to ArrayAdapter.remove, which drops the object from the adapter's data and
     * refreshes the list.
     */
    @Override
    public void remove(FriendInvitationListData object) {
        super.remove(object);
    }


}
