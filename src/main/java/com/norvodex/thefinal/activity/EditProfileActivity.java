/*
 * Lets a signed-in user edit the profile stored as JSON under "stored_user", and sends the changes
 * to the server. loadProfile parses that JSON into loginData and fills the form. setData then
 * starts background loads for languages and countries, and chains a city load for the stored
 * country. Every spinner list keeps a placeholder at position 0, and the network entries follow
 * it. A progress dialog and disabled country and city controls stay in place until the country
 * callback or its city callback releases them. On submit, the form is validated, names are mapped
 * back to ids, and the server's reply replaces the stored user. A camera or gallery picture
 * supplies selectedImagePath for the upload.
 */
package com.norvodex.thefinal.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.norvodex.thefinal.R;
import com.norvodex.thefinal.adapter.IteamAdpter;
import com.norvodex.thefinal.alertDialog.GenralStaticAlerDialog;
import com.norvodex.thefinal.alertDialog.SelectCityDlg;
import com.norvodex.thefinal.application.QUIZAPP;
import com.norvodex.thefinal.asyncTask.CityListAsyncTask;
import com.norvodex.thefinal.asyncTask.CountryListAsyncTask;
import com.norvodex.thefinal.asyncTask.EditProfileAsyncTask;
import com.norvodex.thefinal.asyncTask.LanguageListAsyncTask;
import com.norvodex.thefinal.error.ExceptionHandler;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.interfaces.ViewClikedWithObjeect;
import com.norvodex.thefinal.pojo.CityListData;
import com.norvodex.thefinal.pojo.CityListHader;
import com.norvodex.thefinal.pojo.CountryListData;
import com.norvodex.thefinal.pojo.CountryListHader;
import com.norvodex.thefinal.pojo.LanguageData;
import com.norvodex.thefinal.pojo.LanguageListHader;
import com.norvodex.thefinal.pojo.LoginData;
import com.norvodex.thefinal.pojo.SignupHader;
import com.norvodex.thefinal.pojo.User;
import com.norvodex.thefinal.utils.AlertUtils;
import com.norvodex.thefinal.utils.CircleTransform;
import com.norvodex.thefinal.utils.DataToPref;
import com.norvodex.thefinal.utils.FileUtils;
import com.norvodex.thefinal.utils.ImageResize;
import com.norvodex.thefinal.utils.Constant;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EditProfileActivity extends Activity {

    @Bind(R.id.btn_menu)
    ImageView btn_menu;
    @Bind(R.id.sp_country)
    Spinner sp_country;

    @Bind(R.id.sp_birthYear)
    Spinner sp_birthYear;

    @Bind(R.id.sp_language)
    Spinner sp_language;

    @Bind(R.id.tv_userName)
    TextView tv_userName;

    @Bind(R.id.tv_password)
    TextView tv_password;
    @Bind(R.id.tv_confrim_password)
    TextView tv_confrim_password;
    @Bind(R.id.tv_email)
    TextView tv_email;
    @Bind(R.id.btn_submit)
    Button btn_submit;
    @Bind(R.id.iv_prooic)
    ImageView iv_prooic;
    @Bind(R.id.hader_text)
    TextView hader_text;
    @Bind(R.id.ln_password)
    View ln_password;
    @Bind(R.id.ln_confrimPassword)
    View ln_confrimPassword;

    @Bind(R.id.tv_addCity)
    TextView tv_addCity;

    @Bind(R.id.iv_country)
    ImageView iv_country;

    @Bind(R.id.iv_city)
    ImageView iv_city;

    /**
     * Each list gets its placeholder string in onCreate, so position 0 always means "nothing
     * chosen". Entry i of the fetched data shows at position i + 1, and validation and the city
     * lookups rely on that offset.
     */
    List<String> countryList = new ArrayList<>();
    List<String> cityList = new ArrayList<>();
    List<String> age = new ArrayList<>();
    List<String> language = new ArrayList<>();
    LoginData loginData;
    /**
     * Starts with a null id, which validation treats as no city chosen. It is replaced by the
     * stored city, by a dialog pick, or by an empty one when the country changes.
     */
    CityListData selectedCity = new CityListData();
    private static final int GALLERY_PICTURE = 1;
    /**
     * Stays empty unless a picture was picked, and is sent as the user's image in either case.
     */
    private String selectedImagePath = "";
    private Bitmap bitmap;
    /**
     * Shared by the camera and gallery buttons, so a tap on either blocks both for one second.
     */
    public long mLastClickTime;
    private Intent pictureActionIntent = null;
    /**
     * Together with GALLERY_PICTURE, tells onActivityResult which picker returned.
     */
    protected static final int CAMERA_REQUEST = 0;
    private String fileSrc;
    private List<CityListData> cityListDatas = new ArrayList<>();
    /**
     * Stays null until the country list loads successfully. The same list is read by
     * getSelectedCountryId, the city reloads and submit.
     */
    private List<CountryListData> countryListDatas;
    private List<LanguageData> languageDatas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shown before the layout exists and dismissed only by the country or city callbacks in
        // setData.
        AlertUtils.showCustomProgressDialog("", getString(R.string.plz_wait), EditProfileActivity.this);
        setContentView(R.layout.activity_singup);
        ExceptionHandler.register(this, "http://crashreports.example/wconnect/ws/crashcall.php?");
        // Must run before any bound field is touched below.
        ButterKnife.bind(this);
        QUIZAPP.setCurrentActivity(this);
        // The menu button becomes a back arrow, and OnMenuClicked handles it as back.
        btn_menu.setImageResource(R.drawable.back);
        // These placeholders take position 0 in each spinner, and the loads in setData append
        // after them.
        countryList.add(getString(R.string.Country));
        cityList.add(getString(R.string.City));
        age.add(getString(R.string.Birth_Year));
        language.add(getString(R.string.Language));
        IteamAdpter countryAdapter = new IteamAdpter(EditProfileActivity.this, countryList);
        countryAdapter.setDropDownViewResource(R.layout.custom_select_text);
        sp_country.setAdapter(countryAdapter);
        new IteamAdpter(EditProfileActivity.this, cityList);
        countryAdapter.setDropDownViewResource(R.layout.custom_select_text);
        IteamAdpter birthYearAdapter = new IteamAdpter(EditProfileActivity.this, age);
        countryAdapter.setDropDownViewResource(R.layout.custom_select_text);
        sp_birthYear.setAdapter(birthYearAdapter);
        IteamAdpter languageAdapter = new IteamAdpter(EditProfileActivity.this, language);
        countryAdapter.setDropDownViewResource(R.layout.custom_select_text);
        sp_language.setAdapter(languageAdapter);
        // loadProfile must come first because setData reads loginData for the birth year,
        // language, country and city.
        loadProfile();
        setData();
        hader_text.setText(R.string.UPDATE);
        tv_addCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty id means the selected text matched no loaded country, for example while
                // the placeholder is selected, so no dialog opens.
                if (!getSelectedCountryId().equalsIgnoreCase("")) {
                    SelectCityDlg selectCityDlg = new SelectCityDlg(EditProfileActivity.this,
                            getSelectedCountryId(),
                            cityListDatas, new ViewClikedWithObjeect<CityListData>() {
                        @Override
                        public void onViewCliked(CityListData cityListData) {
                            tv_addCity.setText(cityListData.getCityName());
                            tv_addCity.setTextColor(getResources().getColor(R.color.regular_text));
                            // The dialog's pick replaces selectedCity, and validation and submit
                            // read its id.
                            selectedCity = cityListData;
                        }
                    });
                    selectCityDlg.createDialog(EditProfileActivity.this);
                }


            }
        });
        // Does nothing on purpose. The listener that reloads cities is installed only after the
        // stored country's cities have arrived.
        sp_country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Compares the spinner's selected text with each loaded country name, ignoring case, and
     * returns the first match's id, or "" when none matches.
     */
    public String getSelectedCountryId() {
        for (CountryListData countryListData : countryListDatas) {
            if (countryListData.getCountry().equalsIgnoreCase(sp_country.getSelectedItem().toString())) {
                return countryListData.getId();
            }
        }
        return "";
    }

    public void setData() {
        // Appends the fetched language names after the placeholder, rebuilds the adapter, and
        // selects the user's stored language. If no name matches, the spinner stays on the
        // placeholder.
        new LanguageListAsyncTask(this, new AsyncComplete<LanguageListHader>() {
            @Override
            public void onTaskComplete(LanguageListHader languageListHader) {
                if (EditProfileActivity.this != null && languageListHader != null && languageListHader.getSucess().equalsIgnoreCase("1")) {
                    languageDatas = languageListHader.getData();
                    for (LanguageData languageData : languageDatas) {
                        language.add(languageData.getLanguage());
                    }
                    IteamAdpter iteamAdpter = new IteamAdpter(EditProfileActivity.this, language);
                    sp_language.setAdapter(iteamAdpter);
                    // Counting starts at the placeholder, so index is already the spinner position
                    // of the match.
                    int index = 0;
                    for (String lang : language) {
                        if (lang.equalsIgnoreCase(loginData.getLanguage())) {
                            sp_language.setSelection(index);
                            break;
                        }
                        index++;
                    }
                }
            }
        }).execute();
        // The country load does the same as the language load. When the stored country is found,
        // it goes on to load that country's cities before it releases the screen.
        new CountryListAsyncTask(this, new AsyncComplete<CountryListHader>() {
            @Override
            public void onTaskComplete(final CountryListHader countryListHader) {
                if (countryListHader != null && countryListHader.getSucess().equalsIgnoreCase("1")) {
                    countryListDatas = countryListHader.getData();
                    for (CountryListData countryListData : countryListDatas) {
                        countryList.add(countryListData.getCountry());
                    }
                    IteamAdpter iteamAdpter = new IteamAdpter(EditProfileActivity.this, countryList);
                    sp_country.setAdapter(iteamAdpter);
                    // index is a spinner position, so the matching data is at index - 1. For
                    // example, a stored country that is the first fetched name sits at position 1
                    // and maps to countryListDatas.get(0).
                    int index = 0;
                    for (String country : countryList) {
                        if (country.equalsIgnoreCase(loginData.getCountry())) {
                            sp_country.setSelection(index);
                            // This callback, not the code below it, dismisses the progress dialog
                            // and enables the country and city controls for this path.
                            new CityListAsyncTask(EditProfileActivity.this, new AsyncComplete<CityListHader>() {
                                @Override
                                public void onTaskComplete(final CityListHader cityListHader) {
                                    {
                                        AlertUtils.dismissDialog();
                                        sp_country.setEnabled(true);
                                        tv_addCity.setEnabled(true);
                                        // Old city data is cleared and the label is reset to its
                                        // hint before the response is applied, so a failed load
                                        // leaves no city chosen.
                                        cityList.removeAll(cityList);
                                        cityListDatas.removeAll(cityListDatas);
                                        tv_addCity.setText(getString(R.string.city));
                                        tv_addCity.setTextColor(getResources().getColor(R.color.regular_hint_text));
                                        selectedCity = new CityListData();
                                        // On success, the user's current city is rebuilt from the
                                        // stored profile rather than looked up in the list, so it
                                        // counts as chosen without another pick.
                                        if (cityListHader != null && cityListHader.getSucess().equalsIgnoreCase("1")) {
                                            selectedCity.setCityName(loginData.getCityName());
                                            selectedCity.setCountryId(loginData.getCountryId());
                                            selectedCity.setId(loginData.getCity());
                                            tv_addCity.setText(loginData.getCityName());
                                            tv_addCity.setTextColor(getResources().getColor(R.color.regular_text));
                                            cityListDatas = cityListHader.getData();
                                            // Later country changes reload the city list for the chosen country
                                            sp_country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                @Override
                                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                    // Position 0 is the placeholder, so choosing it
                                                    // loads nothing and keeps the current city state.
                                                    if (position != 0) {
                                                        AlertUtils.showCustomProgressDialog("", getString(R.string.plz_wait), EditProfileActivity.this);
                                                        new CityListAsyncTask(EditProfileActivity.this, new AsyncComplete<CityListHader>() {
                                                            @Override
                                                            public void onTaskComplete(CityListHader cityListHader) {
                                                                AlertUtils.dismissDialog();
                                                                cityList.removeAll(cityList);
                                                                cityList.add(0, "City");
                                                                // Switching country always drops the chosen city,
                                                                // and validation then asks for a new one.
                                                                cityListDatas.removeAll(cityListDatas);
                                                                tv_addCity.setText(getString(R.string.city));
                                                                tv_addCity.setTextColor(getResources().getColor(R.color.regular_hint_text));
                                                                selectedCity = new CityListData();
                                                                if (cityListHader != null && cityListHader.getSucess().equalsIgnoreCase("1")) {
                                                                    cityListDatas = cityListHader.getData();
                                                                }
                                                            }
                                                        }, countryListDatas.get(position - 1).getId()).execute();
                                                    }


                                                }

                                                @Override
                                                public void onNothingSelected(AdapterView<?> parent) {
                                                }
                                            });
                                        }
                                    }
                                }
                            }, countryListDatas.get(index - 1).getId()).execute();
                            // Returning skips the release below, which is left to the city
                            // callback started above.
                            return;
                        }
                        index++;
                    }


                }
                // No list, or the stored country is not in it: the city load above never runs, so
                // the screen is released here.
                AlertUtils.dismissDialog();
                sp_country.setEnabled(true);
                tv_addCity.setEnabled(true);
            }
        }).execute();
        // The birth year is shown, not edited. A stored year earlier than the current year minus
        // 15 shows as "Before" followed by that threshold, and any other year shows as stored.
        // parseInt throws if the stored value is not a whole number.
        if (Integer.parseInt(loginData.getAgeGroupYear()) < (Calendar.getInstance().get(Calendar.YEAR) - 15)) {
            age.add(1, "Before " + (Calendar.getInstance().get(Calendar.YEAR) - 15));
        } else {
            age.add(1, loginData.getAgeGroupYear());
        }
        IteamAdpter iteamAdpter = new IteamAdpter(EditProfileActivity.this, age);
        sp_birthYear.setAdapter(iteamAdpter);
        // Position 1 is the entry just inserted after the placeholder, so the stored year is the
        // one shown.
        sp_birthYear.setSelection(1);
        // Stays disabled until a country callback enables it, so no country or city can be picked
        // before countryListDatas is known.
        sp_country.setEnabled(false);
        tv_addCity.setEnabled(false);
    }

    public void loadProfile() {
        // Parses the stored JSON. Everything below, and setData, reads the resulting loginData.
        loginData = new Gson().fromJson(DataToPref.getSharedPreferanceData(EditProfileActivity.this, "stored_user"), LoginData.class);
        tv_userName.setText(loginData.getUsername());
        tv_email.setText(loginData.getEmail());
        // A blank password means the current one is kept, because submit sends one only when
        // something is typed.
        tv_password.setHint("New Password");

        sp_birthYear.setEnabled(false);
        btn_submit.setText(getString(R.string.UPDATE));
        // Loads the server thumbnail at 300x300 cropped to a circle. The background set next stays
        // behind it as the frame.
        Picasso.with(EditProfileActivity.this)
                .load(Constant.SERVER + "/user_profile/thumb1/" + loginData.getProfileImageThumb1())
                .resize(300, 300)
                .transform(new CircleTransform())
                .into(iv_prooic);
        iv_prooic.setBackgroundResource(R.drawable.prof_pic);
        iv_prooic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDialog();
            }
        });
        // When getFbId is non-empty, the password fields are hidden and the email cannot be
        // edited.
        if (loginData.getFbId().length() != 0) {
            tv_password.setVisibility(View.GONE);
            ln_password.setVisibility(View.GONE);
            ln_confrimPassword.setVisibility(View.GONE);
            tv_confrim_password.setVisibility(View.GONE);
            tv_email.setEnabled(false);
        }
        iv_city.setVisibility(View.VISIBLE);
        iv_country.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_menu)
    public void OnMenuClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide animation is set after super.onBackPressed, for the transition out of this
        // screen.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Checks run in order, and the first failure shows its dialog and returns false. Only a form
     * that passes every check returns true.
     */
    public boolean validation() {
        boolean flag = false;
        if (tv_userName.getText().toString().trim().equalsIgnoreCase("")) {
            GenralStaticAlerDialog.createDialog(EditProfileActivity.this, getString(R.string.app_name), getString(R.string.plz_enteruser_name), null);
        } else if (!tv_userName.getText().toString().matches("^[A-Za-z\u0621-\u064a_0-9\u0660-\u0669 .-]+$")) {
            GenralStaticAlerDialog.createDialog(EditProfileActivity.this, getString(R.string.app_name), "Username can only contain letters,numbers,spaces,fullstops,dash only.", null);
        } else if (tv_userName.getText().toString().trim().length() < 3) {
            GenralStaticAlerDialog.createDialog(EditProfileActivity.this, getString(R.string.app_name), getString(R.string.invalid_username), null);
        } else if ((tv_password.getText().toString().trim().length() >= 6 && tv_password.getText().toString().trim().length() <= 16) || tv_password.getText().toString().equalsIgnoreCase("")) {
            // The confirmation is required only when a new password was typed.
            if (tv_confrim_password.getText().toString().equalsIgnoreCase("") && !tv_password.getText().toString().equalsIgnoreCase("")) {
                GenralStaticAlerDialog.createDialog(EditProfileActivity.this, getString(R.string.app_name), getString(R.string.blank_confrim_password), null);
            } else if (!tv_password.getText().toString().equals(tv_confrim_password.getText().toString())) {
                GenralStaticAlerDialog.createDialog(EditProfileActivity.this, getString(R.string.app_name), getString(R.string.password_mismatch), null);
            } else if (tv_email.getText().toString().trim().equalsIgnoreCase("")) {
                GenralStaticAlerDialog.createDialog(EditProfileActivity.this, getString(R.string.app_name), getString(R.string.blank_email), null);
            } else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(tv_email.getText().toString().trim()).matches()) {
                GenralStaticAlerDialog.createDialog(EditProfileActivity.this, getString(R.string.app_name), getString(R.string.invalid_email), null);
            } else if (sp_country.getSelectedItemPosition() == 0) {
                GenralStaticAlerDialog.createDialog(EditProfileActivity.this, getString(R.string.app_name), getString(R.string.black_country), null);
            } else if (selectedCity.getId() == null) {
                GenralStaticAlerDialog.createDialog(EditProfileActivity.this, getString(R.string.app_name), getString(R.string.black_city), null);
            } else if (sp_language.getSelectedItemPosition() == 0) {
                GenralStaticAlerDialog.createDialog(EditProfileActivity.this, getString(R.string.app_name), getString(R.string.blank_language), null);
            } else {
                flag = true;
            }
        } else {
            GenralStaticAlerDialog.createDialog(EditProfileActivity.this, getString(R.string.app_name), getString(R.string.invalid_password), null);
        }
        return flag;
    }

    @OnClick(R.id.btn_submit)
    public void btnSubmitClicked() {
        if (validation()) {
            User user = new User();
            user.setEmail(tv_email.getText().toString().trim());
            user.setUsername(tv_userName.getText().toString());

            // The password is left unset on the user when the field is blank.
            if (tv_password.getText().toString().trim().length() != 0) {
                user.setPassword(tv_password.getText().toString());
            }

            // Maps the selected country name back to its id. If no name matches, country_id is
            // left unset.
            for (CountryListData countryListData : countryListDatas) {
                if (countryListData.getCountry().equalsIgnoreCase(sp_country.getSelectedItem().toString())) {
                    user.setCountry_id(countryListData.getId());
                    break;
                }
            }
            user.setCity(selectedCity.getId());
            // The language name is mapped back to its id the same way.
            for (LanguageData languageData : languageDatas) {
                if (languageData.getLanguage().equalsIgnoreCase(sp_language.getSelectedItem().toString())) {
                    user.setLanguage_id(languageData.getId());
                    break;
                }
            }
            // This is an empty string when no new picture was picked.
            user.setImage(selectedImagePath);
            user.setDevice_type("A");
            user.setDevice_token(DataToPref.getSharedPreferanceData(EditProfileActivity.this, "GCMDATA"));
            new EditProfileAsyncTask(EditProfileActivity.this, user, new AsyncComplete<SignupHader>() {
                @Override
                public void onTaskComplete(SignupHader signupHader) {
                    if (signupHader != null) {
                        if (signupHader.getSucess().equalsIgnoreCase("1")) {
                            // The current session id is copied onto the returned data before it
                            // replaces the stored user, so the saved record keeps the session.
                            signupHader.getData().setUserSessionId(loginData.getUserSessionId());
                            DataToPref.setSharedPreferanceData(EditProfileActivity.this, "stored_user", new Gson().toJson(signupHader.getData(), LoginData.class));
                            EditProfileActivity.this.finish();
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        } else {
                            // The server's own message is shown, and the screen stays open.
                            GenralStaticAlerDialog.createDialog(EditProfileActivity.this, getString(R.string.app_name), signupHader.getMsg(), null);
                        }
                    } else {
                        GenralStaticAlerDialog.createDialog(EditProfileActivity.this, getString(R.string.app_name), getString(R.string.badserver_responce), null);
                    }
                }
            }).execute();
        }
    }

    @Override
    protected void onPause() {
        // The reverse slide pair is set here, so leaving or covering this screen animates the
        // other way.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }

    /**
     * Opens a borderless dialog with camera and gallery icons. Each icon closes it and starts a
     * picker, whose result arrives in onActivityResult.
     */
    private void startDialog() {
        final Dialog dialogCameraGallry = new Dialog(EditProfileActivity.this);
        dialogCameraGallry.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCameraGallry.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogCameraGallry.setContentView(R.layout.image_picker);
        dialogCameraGallry.setTitle("");
        ImageView imgViewGallery = (ImageView) dialogCameraGallry.findViewById(R.id.img_gallery);
        ImageView imgViewCamera = (ImageView) dialogCameraGallry.findViewById(R.id.img_camera);

        imgViewCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The one-second guard is shared through mLastClickTime. For example, taps at 5000
                // ms and then 5600 ms of uptime open only one picker.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                dialogCameraGallry.dismiss();
                // The camera intent carries no output location, so the picture comes back as a
                // small bitmap in the "data" extra, which onActivityResult reads.
                Intent cameraIntent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, CAMERA_REQUEST);
            }
        });

        imgViewGallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                dialogCameraGallry.dismiss();
                File sdCard = Environment.getExternalStorageDirectory();
                Uri uri = Uri.fromFile(sdCard);
                // Asks to pick one image from external storage, and the chosen item's URI comes
                // back in the result's data.
                pictureActionIntent = new Intent(Intent.ACTION_PICK, null);
                pictureActionIntent.setDataAndType(uri, "image/*");
                pictureActionIntent.putExtra("return-data", true);
                startActivityForResult(pictureActionIntent, GALLERY_PICTURE);
            }
        });

        dialogCameraGallry.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // A gallery result turns the returned URI into a file path, shows that file as a
            // circle, and keeps the path for submit.
            if (requestCode == GALLERY_PICTURE) {
                if (data != null) {
                    try {
                        Uri selectedImageUri = data.getData();
                        selectedImagePath = FileUtils.getPath(EditProfileActivity.this, selectedImageUri);
                        ImageResize.generateBitmap(selectedImagePath, 200, 200);
                        Picasso.with(EditProfileActivity.this)
                                .load(new File(selectedImagePath))
                                .transform(new CircleTransform())
                                .into(iv_prooic);
                        iv_prooic.setBackgroundResource(R.drawable.prof_pic);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (OutOfMemoryError e) {
                        Toast.makeText(getApplicationContext(), "this image can't be uploaded", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Cancelled", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == CAMERA_REQUEST) {
                try {
                    // bitmap must be set before saveImage, which compresses this field to a file
                    // and sets fileSrc.
                    bitmap = (Bitmap) data.getExtras().get("data");
                    saveImage();
                    selectedImagePath = fileSrc.toString();
                    BitmapFactory.decodeFile(fileSrc.toString());
                    Picasso.with(EditProfileActivity.this).
                            load(new File(selectedImagePath)).transform(new CircleTransform()).into(iv_prooic);
                    iv_prooic.setBackgroundResource(R.drawable.prof_pic);
                } catch (OutOfMemoryError e) {
                    Toast.makeText(getApplicationContext(), "Sorry, This image can't be uploaded", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Sorry, This image can't be uploaded", Toast.LENGTH_LONG).show();
                }


            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            Toast.makeText(getApplicationContext(), "Cancelled", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes the camera bitmap as JPEG at quality 90 into QuizApp on external storage, under the
     * first free image_N.jpg. fileSrc is set before the file is opened, and null when the write
     * fails.
     */
    public void saveImage() {
        OutputStream fOut;
        int i = 0;
        try {

            File root = new File(Environment.getExternalStorageDirectory()
                    + "/" + "QuizApp" + "/");

            // The QuizApp folder on external storage is created on first use.
            if (!root.exists()) {

                root.mkdirs(); // this will create folder.

            }
            File sdImageMainDirectory = null;
            String filename = "image_" + String.valueOf(i) + ".jpg";
            sdImageMainDirectory = new File(root, filename); // File name

            // Pick the first unused image_N.jpg name
            while (sdImageMainDirectory.exists()) {
                i++;
                filename = "image_" + String.valueOf(i) + ".jpg";
                sdImageMainDirectory = new File(root, filename);
            }
            // fileSrc names the new file even if opening it fails below, in which case the second
            // try sets it to null.
            fileSrc = sdImageMainDirectory.toString();
            Uri.fromFile(sdImageMainDirectory);
            fOut = new FileOutputStream(sdImageMainDirectory);
        } catch (Exception e) {
            // With a null stream, compress or flush throws in the next try, which leads to the
            // null fileSrc path.
            fOut = null;
        }

        try {
            // Writes the bitmap as JPEG at quality 90. The stream is closed only when compress and
            // flush succeed.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Nothing was written: the caller's fileSrc.toString() throws into its catch, which
            // shows that the image can't be uploaded, and the picture picked before stays.
            fileSrc = null;
        }
    }
}
