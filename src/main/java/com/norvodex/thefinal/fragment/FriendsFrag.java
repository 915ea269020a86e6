/*
 * Hosts a three-page friends screen: onCreateView inflates the layout, binds its views, and
 * attaches a pager of search, invitations and friends pages to a tab strip. A second row of three
 * text labels mirrors the pager. Clicking a label moves the pager, and each page change recolours
 * the labels, shows one of three ln_ views and hides the keyboard. An invitations badge starts
 * from the hosting MainActivity's counter list, and the setCounter overloads either replace it or
 * step it down by one, hiding the badge whenever it reads zero.
 */
package com.norvodex.thefinal.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.norvodex.thefinal.R;
import com.norvodex.thefinal.activity.MainActivity;

public class FriendsFrag extends BaseFragment {

    /**
     * Created anew in each onCreateView over the child fragment manager, so the page fragments
     * belong to this fragment rather than to the activity.
     */
    public FragmentPagerItemAdapter adapter;

    @Bind(R.id.hader_text)
    TextView hader_text;
    @Bind(R.id.tv_dailyTur)
    TextView tv_dailyTur;
    @Bind(R.id.ln_dailyTur)
    TextView ln_dailyTur;
    @Bind(R.id.tv_mainEve)
    TextView tv_mainEve;
    @Bind(R.id.ln_mainEve)
    TextView ln_mainEve;
    @Bind(R.id.tv_private)
    TextView tv_private;
    @Bind(R.id.ln_private)
    TextView ln_private;

    /**
     * Looked up by hand rather than bound; the label click listeners read it, so it must be set
     * before any label can be clicked.
     */
    ViewPager viewPager;

    @Bind(R.id.tv_invitationsCounter)
    TextView tv_invitationsCounter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_friends, container, false);

        ButterKnife.bind(this, view);

        // Page order fixes the positions used everywhere else here: 0 is SEARCH, 1 INVITATIONS, 2
        // FRIENDS.
        adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), FragmentPagerItems.with(getActivity())
                .add("SEARCH", FriendsSearchFrag.class)
                .add("INVITATIONS", FriendsInvitationsFrag.class)
                .add("FRIENDS", FriendsChatFrag.class)
                .create());

        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);

        SmartTabLayout viewPagerTab = (SmartTabLayout) view.findViewById(R.id.viewpagertab);
        viewPagerTab.setViewPager(viewPager);

        hader_text.setText("FRIENDS");

        viewPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Runs on every page switch, so a keyboard opened on the search page does not stay
                // up over the other pages.
                hideKeyboard();

                // Each case gives the selected colour to exactly one label and shows only its
                // matching ln_ view; e.g. position 1 highlights tv_mainEve and shows ln_mainEve.
                // Positions outside 0 to 2 change nothing.
                switch (position) {
                    case 0:
                        tv_dailyTur.setTextColor(getResources().getColor(R.color.menu_select));
                        tv_mainEve.setTextColor(getResources().getColor(R.color.menu_unselect));
                        tv_private.setTextColor(getResources().getColor(R.color.menu_unselect));
                        ln_dailyTur.setVisibility(View.VISIBLE);
                        ln_mainEve.setVisibility(View.GONE);
                        ln_private.setVisibility(View.GONE);
                        break;
                    case 1:
                        tv_dailyTur.setTextColor(getResources().getColor(R.color.menu_unselect));
                        tv_mainEve.setTextColor(getResources().getColor(R.color.menu_select));
                        tv_private.setTextColor(getResources().getColor(R.color.menu_unselect));
                        ln_dailyTur.setVisibility(View.GONE);
                        ln_mainEve.setVisibility(View.VISIBLE);
                        ln_private.setVisibility(View.GONE);
                        break;
                    case 2:
                        tv_dailyTur.setTextColor(getResources().getColor(R.color.menu_unselect));
                        tv_mainEve.setTextColor(getResources().getColor(R.color.menu_unselect));
                        tv_private.setTextColor(getResources().getColor(R.color.menu_select));
                        ln_dailyTur.setVisibility(View.GONE);
                        ln_mainEve.setVisibility(View.GONE);
                        ln_private.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The three label clicks map to the same positions as the pages, with smooth scrolling;
        // when the page actually changes, onPageSelected above restyles the labels.
        tv_dailyTur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0, true);
            }
        });
        tv_mainEve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1, true);
            }
        });
        tv_private.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(2, true);
            }
        });

        // Assumes the host activity is MainActivity; any other host makes this cast throw
        // ClassCastException.
        MainActivity mainActivity= (MainActivity) getActivity();

        // Takes the entry at index 3 of the activity's sliderCount as the initial badge text; the
        // same zero check as setCounter(String) then decides whether the badge is drawn.
        tv_invitationsCounter.setText(mainActivity.sliderCount.get(3));

        if(tv_invitationsCounter.getText().toString().equalsIgnoreCase("0")){
            tv_invitationsCounter.setText("");
            // Resource id 0 removes the background, so a zero badge shows neither text nor circle.
            tv_invitationsCounter.setBackgroundResource(0);
        }else {
            tv_invitationsCounter.setBackgroundResource(R.drawable.counter_circle);
        }

        return view;
    }

    /**
     * Hides the soft keyboard using the window token of whichever view holds focus in the
     * activity; when no view has focus there is no token to use, so nothing is done.
     */
    public void hideKeyboard() {
        if (this != null) {
            View v = getActivity().getCurrentFocus();
            if (v != null) {
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Replaces the badge with c, and only the exact text "0" clears it: e.g. "5" shows 5 on the
     * circle, while "0" shows nothing.
     */
    public void setCounter(String c){
        tv_invitationsCounter.setText(c);

        if(tv_invitationsCounter.getText().toString().equalsIgnoreCase("0")){
            tv_invitationsCounter.setText("");
            tv_invitationsCounter.setBackgroundResource(0);
        }else{
            tv_invitationsCounter.setBackgroundResource(R.drawable.counter_circle);
        }
    }

    /**
     * Lowers the shown badge by one: e.g. "3" becomes "2" on the circle, and "1" becomes 0, which
     * is then cleared to empty with no background.
     */
    public void setCounter(){

        // a zero counter is shown as empty text
        if (!tv_invitationsCounter.getText().toString().equalsIgnoreCase("0")
                && !tv_invitationsCounter.getText().toString().isEmpty()) {

            tv_invitationsCounter.setBackgroundResource(R.drawable.counter_circle);

            // Empty text is skipped by the check above, since a cleared badge already stands for
            // zero and parsing empty text would throw.
            int i = Integer.parseInt(tv_invitationsCounter.getText().toString());
            --i;

            tv_invitationsCounter.setText(""+i);

            if(tv_invitationsCounter.getText().toString().equalsIgnoreCase("0")){
                tv_invitationsCounter.setText("");
                tv_invitationsCounter.setBackgroundResource(0);
            }else{
                tv_invitationsCounter.setBackgroundResource(R.drawable.counter_circle);
            }
        }
    }

}
