/*
 * Runs the screen for creating a private tournament. When the view is created, it binds its
 * widgets, asks the server for a generated tournament code and the age-group list, and makes the
 * code field copy itself to the clipboard when tapped. Choosing a real age group loads that
 * group's friends into the list. The date and time pickers and the response-time dialog write
 * plain strings into the fragment's state fields. The create button checks those fields, converts
 * the start time to PST through UTC, and sends it with the ids of the checked friends. The
 * start-time picker will not open until a start date has been picked.
 */
package com.norvodex.thefinal.fragment;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvodex.thefinal.R;
import com.norvodex.thefinal.adapter.FriendsInvitetionAdptr;
import com.norvodex.thefinal.adapter.IteamAdpterForPrivateGame;
import com.norvodex.thefinal.alertDialog.GenralStaticAlerDialog;
import com.norvodex.thefinal.alertDialog.ResponseTimeDlg;
import com.norvodex.thefinal.asyncTask.GeneratePrivateTournamentAsyncTask;
import com.norvodex.thefinal.asyncTask.GenerateTournamentCodeAsyncTask;
import com.norvodex.thefinal.asyncTask.PrivateGameFriendsAsyncTask;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.interfaces.DialogDismiss;
import com.norvodex.thefinal.interfaces.ViewCliked;
import com.norvodex.thefinal.interfaces.ViewClikedWithObjeect;
import com.norvodex.thefinal.pojo.AgeGroupList;
import com.norvodex.thefinal.pojo.GeneratePrivateTournamentHader;
import com.norvodex.thefinal.pojo.GenerateTournamentCodeHader;
import com.norvodex.thefinal.pojo.PrivateGameFriendsData;
import com.norvodex.thefinal.pojo.PrivateGameFriendsHader;
import com.norvodex.thefinal.pojo.PrivateTornamentData;
import com.norvodex.thefinal.pojo.ResponceTimeData;
import com.norvodex.thefinal.utils.AlertUtils;
import com.norvodex.thefinal.utils.UTC;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PrivateFrag extends BaseFragment {
    /**
     * These fields are filled by the generated ViewBinder when ButterKnife.bind runs, and set back
     * to null on unbind.
     */
    @Bind(R.id.hader_text)
    TextView hader_text;
    @Bind(R.id.lv_main)
    ListView lv_main;
    @Bind(R.id.tv_strDate)
    TextView tv_strDate;
    @Bind(R.id.tv_strTime)
    TextView tv_strTime;
    @Bind(R.id.tv_regDate)
    TextView tv_regDate;
    @Bind(R.id.tv_regTime)
    TextView tv_regTime;
    @Bind(R.id.tv_resTime)
    TextView tv_resTime;
    @Bind(R.id.AgeGroup)
    Spinner AgeGroup;
    @Bind(R.id.et_turCode)
    EditText et_turCode;
    @Bind(R.id.btn_create)
    TextView btn_create;
    @Bind(R.id.et_turName)
    TextView et_turName;


    /**
     * Both adapters are rebuilt each time their data arrives; the fields keep only the latest
     * ones.
     */
    IteamAdpterForPrivateGame iteamAdpterForPrivateGame;
    FriendsInvitetionAdptr friendsAdptr;

    /**
     * Create reads the selected flags from this list, so it has to be the same list object that
     * was handed to the friends adapter.
     */
    List<PrivateGameFriendsData> listMain = new ArrayList<>();
    List<AgeGroupList> ageGroupLists = new ArrayList<>();

    /**
     * Dates are kept as "yyyy-MM-dd" and times as "HH:mm", exactly as the pickers format them. An
     * empty string means the value has not been chosen yet, and validation and the pickers both
     * test for that.
     */
    String StartDate = "";
    String StartTime = "";
    String RegStartDate = "";
    String RegStartTime = "";
    String ResponseTime = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_private, container, false);
        ButterKnife.bind(this, view);
        hader_text.setText("PRIVATE");
        btn_create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When vlidation fails it has already shown its own alert, so the click simply
                // does nothing further.
                if (vlidation()) {
                    PrivateTornamentData data = new PrivateTornamentData();
                    data.setTournament_code(et_turCode.getText().toString());
                    data.setTournament_name(et_turName.getText().toString());
                    // Validation rejects position 0, which is the placeholder with no id, so the
                    // item cast here is always a server age group.
                    data.setAge_group_id(((AgeGroupList) AgeGroup.getSelectedItem()).getId());
                    data.setResponse_time(ResponseTime);
                    // The ":00" seconds make the string fit "yyyy-MM-dd HH:mm:ss", the same
                    // pattern the comparison below parses.
                    data.setStart_datetime(UTC.getPst(StartDate + " " + StartTime + ":00"));
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // Registration opens now, or at the start time if that has already passed.
                    try {
                        // Both sides are PST strings in one pattern, so comparing their epoch
                        // milliseconds compares the two instants.
                        if ((df.parse(UTC.localTOPst()).getTime()) > (df.parse(UTC.getPst(StartDate + " " + StartTime + ":00")).getTime())) {
                            data.setRegistration_datetime(UTC.getPst(StartDate + " " + StartTime + ":00"));
                        } else {
                            data.setRegistration_datetime(UTC.localTOPst());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only the ids of checked friends are sent. If nobody is checked, or no friends
                    // list has loaded, the list is empty.
                    List<String> newList = new ArrayList<>();
                    for (PrivateGameFriendsData friendsData : listMain) {
                        if (friendsData.isSelected()) {
                            newList.add(friendsData.getId());
                        }
                    }

                    data.setFriends(newList);

                    // In the callback, a null result means no usable response, and a success value
                    // of "1" marks the tournament as created.
                    new GeneratePrivateTournamentAsyncTask(getActivity(), new AsyncComplete<GeneratePrivateTournamentHader>() {
                        @Override
                        public void onTaskComplete(GeneratePrivateTournamentHader mT) {
                            if (mT != null) {
                                if (mT.getSucess().equalsIgnoreCase("1")) {
                                    AlertDialog.Builder dlg = new AlertDialog.Builder(getActivity());
                                    dlg.setCancelable(true);
                                    LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    View layout = inflater.inflate(R.layout.custom_alert_dialog, null);
                                    Button btn_ok = (Button) layout.findViewById(R.id.btn_ok);
                                    btn_ok.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                        }
                                    });

                                    // The later setCancelable(false) wins over the earlier true,
                                    // so only OK can close this dialog, and OK leaves the screen
                                    // through the activity's back press.
                                    dlg.setTitle(getString(R.string.app_name));
                                    dlg.setMessage(mT.getMsg());

                                    dlg.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            getActivity().onBackPressed();
                                        }
                                    });
                                    dlg.setCancelable(false);
                                    dlg.show();

                                } else {
                                    // On a server-side failure its message is shown and the form
                                    // stays filled in, so the user can retry.
                                    GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), mT.getMsg(), null);
                                }
                            } else {
                                GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), getString(R.string.badserver_responce), null);
                            }
                        }
                    }, data).execute();

                }

            }
        });
        // The code and age groups are requested once each time the view is created.
        setAdpter();
        et_turCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code field is an EditText, so the keyboard is hidden before the copy
                // happens.
                hideKeyboard();
                // Gets a handle to the clipboard service.
                ClipboardManager clipboard = (ClipboardManager)
                        getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // "Copied Text" is only the clip's label; the clip's content is the current
                // tournament code.
                ClipData clip = ClipData.newPlainText("Copied Text", et_turCode.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getActivity(), "Copy to clipboard", Toast.LENGTH_SHORT).show();

            }
        });
        return view;
    }

    /**
     * Reached through the ViewBinder's click listener on btn_strDate.
     */
    @OnClick(R.id.btn_strDate)
    public void btn_strDateClicked() {
        openDatePicker(tv_strDate);
    }

    /**
     * Reached through the ViewBinder's click listener on btn_strTime.
     */
    @OnClick(R.id.btn_strTime)
    public void btn_strTimeClicked() {
        openTimePicker(tv_strTime);
    }

    /**
     * Pads the hour and minute from the response-time dialog to two digits each. For example, hr 1
     * and min 5 give "01:05", and hr 12 and min 5 give "12:05". ResponseTime is read back from the
     * view so that it matches what is displayed.
     */
    @OnClick(R.id.rasTime)
    public void rasTimeClicked() {
        ResponseTimeDlg timeDlg = new ResponseTimeDlg();
        timeDlg.createDialog(getActivity(), new ViewClikedWithObjeect<ResponceTimeData>() {
            @Override
            public void onViewCliked(ResponceTimeData mT) {
                int hr = mT.getHr();
                int min = mT.getMin();
                if (hr < 10 && min < 10) {
                    tv_resTime.setText("0" + hr + ":0" + min);
                } else if (min < 10) {
                    tv_resTime.setText(hr + ":0" + min);
                } else if (hr < 10) {
                    tv_resTime.setText("0" + hr + ":" + min);
                } else {
                    tv_resTime.setText(hr + ":" + min);
                }

                ResponseTime = tv_resTime.getText().toString();
            }
        });
    }

    /**
     * Limits the date the user can pick. For tv_strDate the minimum is RegStartDate if it is set,
     * otherwise today. For tv_regDate the minimum is today, and the maximum is StartDate once that
     * is set. The bounds are first applied to a throwaway dialog only to work out the date the
     * picker should open on.
     */
    public void openDatePicker(TextView textView) {
        Calendar now = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog();

        // textView is compared by reference against the bound fields, so only those exact views
        // get the bounds.
        if (textView == tv_strDate) {
            if (RegStartDate.equalsIgnoreCase("")) {
                datePickerDialog.setMinDate(now);
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(sdf.parse(RegStartDate));

                    datePickerDialog.setMinDate(calendar);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        } else if (textView == tv_regDate) {
            if (StartDate.equalsIgnoreCase("")) {
                datePickerDialog.setMinDate(now);
            } else {
                datePickerDialog.setMinDate(now);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(sdf.parse(StartDate));

                    // This stops the registration date from falling after the start date.
                    datePickerDialog.setMaxDate(calendar);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        }

        // The picker opens on its minimum date. For example, when RegStartDate is set, the
        // start-date picker opens on that day instead of today.
        now = datePickerDialog.getMinDate();
        // newInstance makes a fresh dialog, so the bounds set above do not carry over to it.
        datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
                // Calendar months start at zero. So monthOfYear 2 with dayOfMonth 7 becomes month
                // 3 and the text "yyyy-03-07".
                int month = monthOfYear + 1;
                if (month < 10 && dayOfMonth < 10) {
                    textView.setText(year + "-0" + month + "-0" + dayOfMonth);
                } else if (month < 10) {
                    textView.setText(year + "-0" + month + "-" + dayOfMonth);
                } else if (dayOfMonth < 10) {
                    textView.setText(year + "-" + month + "-0" + dayOfMonth);
                } else {
                    textView.setText(year + "-" + month + "-" + dayOfMonth);
                }

                // Only the state field that matches the picked view is updated; any other view
                // just shows the text.
                if (textView == tv_strDate) {
                    StartDate = tv_strDate.getText().toString();
                } else if (textView == tv_regDate) {
                    RegStartDate = tv_regDate.getText().toString();
                }
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));

        // The same bounds are applied again, this time to the dialog that is actually shown.
        if (textView == tv_strDate) {
            if (RegStartDate.equalsIgnoreCase("")) {
                datePickerDialog.setMinDate(now);
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(sdf.parse(RegStartDate));

                    datePickerDialog.setMinDate(calendar);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        } else if (textView == tv_regDate) {
            if (StartDate.equalsIgnoreCase("")) {
                datePickerDialog.setMinDate(now);
            } else {
                datePickerDialog.setMinDate(now);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(sdf.parse(StartDate));

                    datePickerDialog.setMaxDate(calendar);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        }


        datePickerDialog.show(getActivity().getFragmentManager(), "DatePickerDialog");
    }

    /**
     * Kept in a field so that the rejection dialog's dismiss callback can show this same picker
     * again.
     */
    TimePickerDialog tpd;

    /**
     * Returns without showing anything when the matching date has not been chosen: tv_strTime
     * needs StartDate, and any other view needs RegStartDate. The picker opens on the current time
     * in 24-hour mode.
     */
    public void openTimePicker(TextView textView) {
        if (textView == tv_strTime) {
            if (StartDate.equalsIgnoreCase("")) {
                return;
            }

        } else {
            if (RegStartDate.equalsIgnoreCase("")) {
                return;
            }
        }

        Calendar now = Calendar.getInstance();
        tpd = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(RadialPickerLayout radialPickerLayout, int hourOfDay, int minute) {
                Calendar cl = Calendar.getInstance();

                SimpleDateFormat sm = new SimpleDateFormat("yyyy-MM-dd");

                // A time is accepted when it is later than the current hour, or in the current
                // hour at or after the current minute. For tv_strTime it is also accepted whenever
                // StartDate differs from today's date. For example, at 14:30 today, 14:30 is
                // accepted and 14:29 is rejected, while any time is accepted on another day.
                if ((hourOfDay == cl.get(Calendar.HOUR_OF_DAY) && minute >= cl.get(Calendar.MINUTE)) || hourOfDay > cl.get(Calendar.HOUR_OF_DAY) || (textView == tv_strTime && (!sm.format(cl.getTime()).equalsIgnoreCase(StartDate))) || (textView == tv_regDate && (!sm.format(cl.getTime()).equalsIgnoreCase(RegStartDate)))) {

                    // The hour and minute are padded to two digits each, as with the response
                    // time, so 9 and 5 give "09:05".
                    if (hourOfDay < 10 && minute < 10) {
                        textView.setText("0" + hourOfDay + ":0" + minute);
                    } else if (hourOfDay < 10) {
                        textView.setText("0" + hourOfDay + ":" + minute);
                    } else if (minute < 10) {
                        textView.setText(hourOfDay + ":0" + minute);
                    } else {
                        textView.setText(hourOfDay + ":" + minute);
                    }


                    // As with dates, only tv_strTime and tv_regTime update a state field.
                    if (textView == tv_strTime) {
                        StartTime = tv_strTime.getText().toString();
                    } else if (textView == tv_regTime) {
                        RegStartTime = tv_regTime.getText().toString();
                    }
                } else {


                    // After a rejected time, the alert's dismiss shows the picker again, so the
                    // user stays in the loop until a valid time is chosen.
                    GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), "Event start time must be grater then current time", new DialogDismiss() {
                        @Override
                        public void onDismiss() {

                            tpd.show(getActivity().getFragmentManager(), "TimePickerDialog");
                        }
                    });

                }


            }
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true);
        tpd.show(getActivity().getFragmentManager(), "TimePickerDialog");
    }

    /**
     * Loads the generated tournament code and the age groups. The getActivity check ignores a
     * result that arrives after the fragment has been detached.
     */
    public void setAdpter() {

        new GenerateTournamentCodeAsyncTask(getActivity(), new AsyncComplete<GenerateTournamentCodeHader>() {
            @Override
            public void onTaskComplete(GenerateTournamentCodeHader mT) {
                if (getActivity() != null) {
                    if (mT != null) {
                        if (mT.getSucess().equalsIgnoreCase("1")) {

                            et_turCode.setText(mT.getCode());
                            ageGroupLists = mT.getAgeGroupList();
                            // A placeholder with no id is put at index 0 of the server's list.
                            // Validation and the selection listener both treat position 0 as
                            // nothing chosen.
                            AgeGroupList ageGroupList = new AgeGroupList();
                            ageGroupList.setAgeGroupName("Age group");
                            ageGroupLists.add(0, ageGroupList);
                            iteamAdpterForPrivateGame = new IteamAdpterForPrivateGame(getActivity(), ageGroupLists);
                            AgeGroup.setAdapter(iteamAdpterForPrivateGame);

                            // The listener is set after the adapter. Choosing any real group
                            // reloads the friends list for that group.
                            AgeGroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                                    if (pos == 0) {


                                    } else {

                                        updateFinalfriendList();


                                    }


                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });


                            AlertUtils.dismissDialog();
                        } else {
                            GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), mT.getMsg(), null);
                        }
                    } else {
                        GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), getString(R.string.badserver_responce), null);
                    }
                }
            }
        }).execute();
    }

    /**
     * Requests the friends of whichever age group is selected at the moment of the call. On
     * success the list is replaced with the server's data. On a failure reported by the server,
     * the adapter shows the now-empty list and the message, so earlier friend selections are lost.
     */
    public void updateFinalfriendList() {
        new PrivateGameFriendsAsyncTask(getActivity(), new AsyncComplete<PrivateGameFriendsHader>() {
            @Override
            public void onTaskComplete(PrivateGameFriendsHader mT) {
                if (mT != null) {
                    // Removing the list from itself empties it, and that includes the list still
                    // held by the previous adapter.
                    listMain.removeAll(listMain);
                    if (mT.getSucess().equalsIgnoreCase("1")) {

                        // The same list object goes to the adapter, which is what lets create see
                        // the selected flags.
                        listMain = mT.getData();
                        friendsAdptr = new FriendsInvitetionAdptr(getActivity(), listMain, new ViewCliked() {
                            @Override
                            public void onViewCliked(int a) {

                            }
                        });
                        lv_main.setAdapter(friendsAdptr);

                    } else {
                        friendsAdptr = new FriendsInvitetionAdptr(getActivity(), listMain, new ViewCliked() {
                            @Override
                            public void onViewCliked(int a) {

                            }
                        });
                        lv_main.setAdapter(friendsAdptr);
                        GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), mT.getMsg(), null);
                    }

                } else {
                    GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), getString(R.string.badserver_responce), null);
                }

            }
        }, ((AgeGroupList) AgeGroup.getSelectedItem()).getId()).execute();


    }

    /**
     * Checks the fields in a fixed order and shows only the first failing message. It returns true
     * only when every check passes, and the registration fields are not checked here.
     */
    public boolean vlidation() {

        boolean isValid = false;

        if (et_turName.getText().toString().trim().equalsIgnoreCase("")) {
            GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), getString(R.string.Please_enter_tournament_name), new DialogDismiss() {
                @Override
                public void onDismiss() {
                    et_turName.forceLayout();
                }
            });
        } else if (StartDate.equalsIgnoreCase("")) {
            GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), getString(R.string.Please_select_start_date), null);
        } else if (StartTime.equalsIgnoreCase("")) {
            GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), getString(R.string.Please_select_start_time), null);
        } else if (ResponseTime.equalsIgnoreCase("")) {
            GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), getString(R.string.Please_select_response_time), null);
        } else if (AgeGroup.getSelectedItemPosition() == 0) {
            GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), getString(R.string.Please_select_age_group), null);
        } else {
            isValid = true;
        }

        return isValid;
    }

    /**
     * Hides the soft keyboard for whichever view has focus in the activity, and does nothing when
     * no view has focus.
     */
    public void hideKeyboard() {
        if (PrivateFrag.this != null) {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
