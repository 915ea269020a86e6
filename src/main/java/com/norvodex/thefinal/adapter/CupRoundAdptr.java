/*
 * Shows each cup match, given as a list of two CupData entries for the two players, as a row with
 * avatars, flags, names, game number, winner picture, scores and a play button. getView reads the
 * logged-in user from the "stored_user" preference on each bind and compares its id with both
 * players' ids to choose the button. It shows PLAY when the viewer's isWiner is "0", WAIT when
 * only the opponent's is "0", and COMP, with the button hidden, when neither is. The button is
 * also hidden when the viewer is in neither slot or a slot holds user id "0". Tapping PLAY passes
 * the match to the callback, and tapping a player's profile area opens UserProfileFrag through
 * MainActivity.
 */
package com.norvodex.thefinal.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norvodex.thefinal.R;
import com.norvodex.thefinal.activity.MainActivity;
import com.norvodex.thefinal.fragment.UserProfileFrag;
import com.norvodex.thefinal.interfaces.ViewClikedWithObjeect;
import com.norvodex.thefinal.pojo.CupData;
import com.norvodex.thefinal.pojo.LoginData;
import com.norvodex.thefinal.utils.CircleTransform;
import com.norvodex.thefinal.utils.DataToPref;
import com.norvodex.thefinal.utils.Constant;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CupRoundAdptr extends ArrayAdapter<List<CupData>> {
	Context context;
	List<List<CupData>> list;
	ViewClikedWithObjeect callback;
	LoginData userCur;
	/**
	 * These fields are overwritten on every getView, so the click listeners below read
	 * list.get(position) instead; by click time the fields hold whichever row was bound last.
	 */
	CupData user1, user2;

	public CupRoundAdptr(Context context, List<List<CupData>> resource,
			ViewClikedWithObjeect callback) {
		super(context, R.layout.row_cup_game, resource);
		this.context = context;
		this.list = resource;
		this.callback = callback;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		viewHolder holder = new viewHolder();
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater
					.inflate(R.layout.row_cup_game, parent, false);

			holder.tv_user1_name = (TextView) convertView
					.findViewById(R.id.tv_user1_name);

			holder.tv_user2_name = (TextView) convertView
					.findViewById(R.id.tv_user2_name);

			holder.iv_user1_icon = (ImageView) convertView
					.findViewById(R.id.iv_user1_icon);

			holder.iv_user2_icon = (ImageView) convertView
					.findViewById(R.id.iv_user2_icon);

			holder.tv_gameNo = (TextView) convertView
					.findViewById(R.id.tv_gameNo);

			holder.btn_play = convertView.findViewById(R.id.btn_play);

			holder.iv_user1_flag = (ImageView) convertView
					.findViewById(R.id.iv_user1_flag);

			holder.iv_user2_flag = (ImageView) convertView
					.findViewById(R.id.iv_user2_flag);

			holder.iv_winer_pic = (ImageView) convertView
					.findViewById(R.id.iv_winer_pic);

			holder.icon_play = (ImageView) convertView
					.findViewById(R.id.icon_play);

			holder.tv_play = (TextView) convertView.findViewById(R.id.tv_play);

			holder.tv_user1_score = (TextView) convertView
					.findViewById(R.id.tv_user1_score);

			holder.tv_user2_score = (TextView) convertView
					.findViewById(R.id.tv_user2_score);

			holder.tv_user2_pro =  convertView.findViewById(R.id.tv_user2_pro);
			
			holder.tv_user1_pro =  convertView.findViewById(R.id.tv_user1_pro);


			holder.tv_user1_sec = (TextView) convertView
					.findViewById(R.id.tv_user1_sec);

			holder.tv_user2_sec = (TextView) convertView
					.findViewById(R.id.tv_user2_sec);

			holder.ly_user1_sec =  convertView.findViewById(R.id.ly_user1_sec);

			holder.ly_user2_sec =  convertView.findViewById(R.id.ly_user2_sec);

			convertView.setTag(holder);
		} else {
			holder = (viewHolder) convertView.getTag();
		}
		
		
		
		
		

		

		// Index 0 is player one and index 1 is player two. A match with fewer than two entries
		// throws.
		final List<CupData> match = list.get(position);
		user1 = match.get(0);
		user2 = match.get(1);

		// Parsed again for every row, so a changed login is picked up on the next bind.
		userCur = new Gson().fromJson(
				DataToPref.getSharedPreferanceData(context, "stored_user"),
				LoginData.class);

		// Avatars come from Constant.SERVER plus "/user_profile/thumb1/" and the thumbnail name,
		// cropped to a circle at 70 by 70.
		Picasso.with(context).load(Constant.SERVER + "/user_profile/thumb1/"
						+ user1.getProfileImageThumb1())
				.transform(new CircleTransform()).resize(70, 70)
				.into(holder.iv_user1_icon);

		Picasso.with(context).load(Constant.SERVER + "/user_profile/thumb1/"
						+ user2.getProfileImageThumb1())
				.transform(new CircleTransform()).resize(70, 70)
				.into(holder.iv_user2_icon);
		
		// Spaces in the flag file name become %20, so "New Zealand.png" loads as
		// "New%20Zealand.png". A failed load shows flag_cup, and a null country image throws.
		Picasso.with(context).load(Constant.SERVER + "/flags/32/"
				+ user1.getCountryImage().replaceAll(" ", "%20"))
		.resize(50, 50)
		.error(R.drawable.flag_cup).into(holder.iv_user1_flag);
		
		Picasso.with(context).load(Constant.SERVER + "/flags/32/"
				+ user2.getCountryImage().replaceAll(" ", "%20"))
		.resize(50, 50)
		.error(R.drawable.flag_cup).into(holder.iv_user2_flag);

		holder.tv_user1_name.setText(user1.getUsername());
		holder.tv_user2_name.setText(user2.getUsername());
		
		// The game number is taken from the second player's record, with a leading space.
		holder.tv_gameNo.setText(" "+user2.getGameNo());

		// Button state table, tested in order. A viewer in neither slot gets an INVISIBLE button,
		// which still keeps its space in the row. Otherwise the viewer's own isWiner and then the
		// opponent's decide between PLAY, WAIT and COMP.
		if (!userCur.getId().equalsIgnoreCase(user1.getUserId())
				&& !userCur.getId().equalsIgnoreCase(user2.getUserId())) {
			holder.btn_play.setVisibility(View.INVISIBLE);
		} else if (userCur.getId().equalsIgnoreCase(user1.getUserId())) {
			if (user1.getIsWiner().equalsIgnoreCase("0")) {
				holder.btn_play.setVisibility(View.VISIBLE);
				holder.icon_play.setImageResource(R.drawable.start_your_turn);
				holder.tv_play.setText("PLAY");
			} else if (!user1.getIsWiner().equalsIgnoreCase("0")
					&& user2.getIsWiner().equalsIgnoreCase("0")) {
				holder.btn_play.setVisibility(View.VISIBLE);
				holder.icon_play.setImageResource(R.drawable.red_btn);
				holder.tv_play.setText("WAIT");
			} else if (!user1.getIsWiner().equalsIgnoreCase("0")
					&& !user2.getIsWiner().equalsIgnoreCase("0")) {
				holder.btn_play.setVisibility(View.INVISIBLE);
				holder.icon_play.setImageResource(R.drawable.orange_btn);
				holder.tv_play.setText("COMP");
			}
		} else if (user2.getIsWiner().equalsIgnoreCase("0")) {
			holder.btn_play.setVisibility(View.VISIBLE);
			holder.tv_play.setText("PLAY");
			holder.icon_play.setImageResource(R.drawable.start_your_turn);
		} else if (!user2.getIsWiner().equalsIgnoreCase("0")
				&& user1.getIsWiner().equalsIgnoreCase("0")) {
			holder.btn_play.setVisibility(View.VISIBLE);
			holder.icon_play.setImageResource(R.drawable.red_btn);
			holder.tv_play.setText("WAIT");
		} else if (!user2.getIsWiner().equalsIgnoreCase("0")
				&& !user1.getIsWiner().equalsIgnoreCase("0")) {
			holder.btn_play.setVisibility(View.INVISIBLE);
			holder.icon_play.setImageResource(R.drawable.orange_btn);
			holder.tv_play.setText("COMP");
		}

		// The holder is copied to a final local for the anonymous listener. The click checks
		// visibility and the "play" label at click time, so taps on WAIT, on COMP and on any
		// button hidden below do nothing.
		final viewHolder finalHolder = holder;
		holder.btn_play.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (finalHolder.btn_play.getVisibility() == View.VISIBLE
						&& finalHolder.tv_play.getText().toString()
								.equalsIgnoreCase("play")) {

					callback.onViewCliked(list.get(position));
				}

			}
		});

		// Both tests read the winner id from player one's record. A match with either player's id
		// shows that player's full-size profile image; "0" or any other value shows img_win_cup.
		if (user1.getWinnerId().equalsIgnoreCase(user1.getUserId())
				&& !user1.getWinnerId().equalsIgnoreCase("0")) {

			Picasso.with(context)
					.load(Constant.SERVER + "/user_profile/"
							+ user1.getProfileImage())
					.transform(new CircleTransform()).into(holder.iv_winer_pic);
		} else if (user1.getWinnerId().equalsIgnoreCase(user2.getUserId())
				&& !user1.getWinnerId().equalsIgnoreCase("0")) {
			Picasso.with(context)
					.load(Constant.SERVER + "/user_profile/"
							+ user2.getProfileImage())
					.transform(new CircleTransform()).into(holder.iv_winer_pic);
		} else {
			Picasso.with(context).load(R.drawable.img_win_cup)
					.transform(new CircleTransform()).into(holder.iv_winer_pic);
		}

		// Scores appear only when both isWiner values are non-"0". Scores are compared as strings,
		// so "7" and "07" count as different; when they are equal, each player's seconds are shown
		// as well.
		if (!user2.getIsWiner().equalsIgnoreCase("0")
				&& !user1.getIsWiner().equalsIgnoreCase("0")) {
			holder.tv_user1_score.setVisibility(View.VISIBLE);
			holder.tv_user2_score.setVisibility(View.VISIBLE);
			holder.tv_user1_score.setText(user1.getScore());
			holder.tv_user2_score.setText(user2.getScore());
			if (user1.getScore().equalsIgnoreCase(user2.getScore())) {
				holder.ly_user1_sec.setVisibility(View.VISIBLE);
				holder.ly_user2_sec.setVisibility(View.VISIBLE);
				holder.tv_user1_sec.setText(user1.getSec());
				holder.tv_user2_sec.setText(user2.getSec());

			} else {
				holder.ly_user1_sec.setVisibility(View.INVISIBLE);
				holder.ly_user2_sec.setVisibility(View.INVISIBLE);
			}
		} else {
			holder.tv_user1_score.setVisibility(View.INVISIBLE);
			holder.tv_user2_score.setVisibility(View.INVISIBLE);
			holder.ly_user1_sec.setVisibility(View.INVISIBLE);
			holder.ly_user2_sec.setVisibility(View.INVISIBLE);

		}
		
		
		
		// A user id of "0" opens nothing. Otherwise the id must parse as an int and the context
		// must be a MainActivity, or the click throws. The fragment receives "status" set to
		// "accept" and the numeric id, and MainActivity serves as both of its callbacks.
		holder.tv_user2_pro.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				if(!list.get(position).get(1).getUserId().equalsIgnoreCase("0")){
				UserProfileFrag frag = new UserProfileFrag();
				MainActivity act = ((MainActivity) context);
				frag.setCliked(act);
				frag.setCallback(act);
				Bundle b = new Bundle();
				b.putString("status", "accept");
				b.putInt("id", Integer.parseInt(list.get(position).get(1).getUserId()));
				
				frag.setArguments(b);
				
				act.replaceFragment(frag);
				}
				
			}
		});
		
		// Same handler as above for player one, at index 0.
		holder.tv_user1_pro.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				if(!list.get(position).get(0).getUserId().equalsIgnoreCase("0")){
				UserProfileFrag frag = new UserProfileFrag();
				MainActivity act = ((MainActivity) context);
				frag.setCliked(act);
				frag.setCallback(act);
				Bundle b = new Bundle();
				b.putString("status", "accept");
				b.putInt("id", Integer.parseInt(list.get(position).get(0).getUserId()));
				
				frag.setArguments(b);
				
				act.replaceFragment(frag);
				}
				
			}
		});
		
		// Runs after the state table so it can override a VISIBLE result. If either slot's user id
		// is "0", the button is hidden, and the click check above then ignores taps.
		if (holder.btn_play.getVisibility() == View.VISIBLE) {
			if (!list.get(position).get(1).getUserId()
					.equalsIgnoreCase("0")) {

				if (!list.get(position).get(0).getUserId()
						.equalsIgnoreCase("0")) {

					holder.btn_play.setVisibility(View.VISIBLE);

				} else {

					holder.btn_play.setVisibility(View.INVISIBLE);

				}

			} else {

				holder.btn_play.setVisibility(View.INVISIBLE);
			}
		}

		return convertView;
	}

	/**
	 * Caches the row's view lookups in the view tag, so findViewById runs only when a row is first
	 * inflated.
	 */
	class viewHolder {
		TextView tv_user1_name;
		

		TextView tv_user2_name;
		

		TextView tv_gameNo;
		

		ImageView iv_user1_flag;
		

		ImageView iv_user1_icon;
		

		ImageView iv_user2_flag;
		

		ImageView iv_user2_icon;
		

		ImageView icon_play;
		

		ImageView iv_winer_pic;		

		View btn_play;

		TextView tv_play;

		TextView tv_user1_score;
		View tv_user1_pro;

		TextView tv_user2_score;
		View tv_user2_pro;

		TextView tv_user1_sec;
		TextView tv_user2_sec;
		View ly_user1_sec;
		View ly_user2_sec;
	}

}
