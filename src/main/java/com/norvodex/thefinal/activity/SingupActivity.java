/*
 * Runs the sign-up screen: it collects a username, password, email, country, city, birth year,
 * language and profile photo, checks them in validation, and posts them as a User through
 * SignupAsyncTask. On create it fills the spinners with placeholder entries and starts the
 * language and country loads through setData; their callbacks append server items after each
 * placeholder, and the progress dialog shown in onCreate lasts until the country load returns.
 * Choosing a country loads its cities, SelectCityDlg offers them, and the pick is kept in
 * selectedCity. When the static Constant.ISFROMFB flag is set, a stored social profile prefills
 * the username, email and photo, and the password fields are hidden and skipped. A photo from the
 * camera, the gallery or the social profile sets selectedImagePath; a successful sign-up stores
 * the returned login data and opens MainActivity.
 */
package com.norvodex.thefinal.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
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
import com.norvodex.thefinal.asyncTask.ImageDownloadAndSave;
import com.norvodex.thefinal.asyncTask.LanguageListAsyncTask;
import com.norvodex.thefinal.asyncTask.SignupAsyncTask;
import com.norvodex.thefinal.error.ExceptionHandler;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.interfaces.DialogDismiss;
import com.norvodex.thefinal.interfaces.ViewClikedWithObjeect;
import com.norvodex.thefinal.pojo.CityListData;
import com.norvodex.thefinal.pojo.CityListHader;
import com.norvodex.thefinal.pojo.CountryListData;
import com.norvodex.thefinal.pojo.CountryListHader;
import com.norvodex.thefinal.pojo.GpluesFBData;
import com.norvodex.thefinal.pojo.LanguageData;
import com.norvodex.thefinal.pojo.LanguageListHader;
import com.norvodex.thefinal.pojo.LoginData;
import com.norvodex.thefinal.pojo.SignupHader;
import com.norvodex.thefinal.pojo.User;
import com.norvodex.thefinal.utils.AlertUtils;
import com.norvodex.thefinal.utils.CircleTransform;
import com.norvodex.thefinal.utils.Constant;
import com.norvodex.thefinal.utils.DataToPref;
import com.norvodex.thefinal.utils.FileUtils;
import com.norvodex.thefinal.utils.ImageResize;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SingupActivity extends BaseActivity {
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
    @Bind(R.id.ln_password)
    View ln_password;
    @Bind(R.id.ln_confrimPassword)
    View ln_confrimPassword;


    @Bind(R.id.iv_prooic)
    ImageView iv_prooic;

    /**
     * Request code of the gallery pick; onActivityResult tests it before the camera code.
     */
    private static final int GALLERY_PICTURE = 1;
    private Intent pictureActionIntent = null;
    private String fileSrc;
    /**
     * Camera thumbnail passed from onActivityResult to saveImage through this field.
     */
    private Bitmap bitmap;
    @Bind(R.id.hader_text)
    TextView hader_text;
    protected static final int CAMERA_REQUEST = 0;
    /**
     * Request code the camera intent is started with and onActivityResult checks; it has the same
     * value as CAMERA_REQUEST.
     */
    protected static final int CAMERA_IMAGE_CAPTURE = 0;

    @Bind(R.id.tv_addCity)
    TextView tv_addCity;


    /**
     * Each spinner list starts with a placeholder at index 0. Server names are appended after it,
     * so spinner position n matches index n-1 of the data lists, and validation treats position 0
     * as nothing chosen.
     */
    List<String> countryList = new ArrayList<>();
    List<String> cityList = new ArrayList<>();
    List<String> age = new ArrayList<>();
    List<String> language = new ArrayList<>();
    /**
     * Image path sent on submit. The social photo download, a gallery pick or a camera save sets
     * it; it stays empty when none of them has set it.
     */
    private String selectedImagePath = "";
    /**
     * Social account id, filled only on the ISFROMFB path and sent together with login type F.
     */
    String fbId = "";
    List<LanguageData> languageDatas = new ArrayList<>();
    List<CountryListData> countryListDatas = new ArrayList<>();
    List<CityListData> cityListDatas = new ArrayList<>();

    /**
     * City picked in SelectCityDlg. It stays null until a city load for a chosen country
     * completes, which puts a new CityListData here; validation treats a null id on it as no city
     * chosen.
     */
    CityListData selectedCity;
    int p = 1;
    protected static final int CAMERA_PIC_REQUEST = 1337;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView so that the ViewBinder finds every id; every
        // @Bind field is null before it runs.
        setContentView(R.layout.activity_singup);
        ButterKnife.bind(this);
        ExceptionHandler.register(this, "http://crashreports.example/ws/crashcall.php?");
        QUIZAPP.setCurrentActivity(this);
        hader_text.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
        // The menu button shows a back icon on this screen, and OnMenuClicked goes back.
        btn_menu.setImageResource(R.drawable.back);
        countryList.add("Country");
        cityList.add("City");
        age.add("Birth Year");
        // With a current year of Y the birth-year list becomes the placeholder, "Before Y-15",
        // then Y-15, Y-14, Y-13 and Y-12, six entries in all; btnSubmitClicked maps the "Before"
        // entry to Y-16.
        int maxYear = Calendar.getInstance().get(Calendar.YEAR) - 12;
        int minYear = Calendar.getInstance().get(Calendar.YEAR) - 15;
        age.add("Before "+minYear);

        for (int year = minYear; year <= maxYear; year++) {
            age.add("" + year);
        }
        language.add("Language");
        // The country spinner starts with only its placeholder; setData sets a new adapter once
        // the country list arrives.
        IteamAdpter adapter = new IteamAdpter(this, countryList);
        adapter.setDropDownViewResource(R.layout.custom_select_text);
        sp_country.setAdapter(adapter);
        IteamAdpter cityAdpter = new IteamAdpter(this, cityList);
        adapter.setDropDownViewResource(R.layout.custom_select_text);
        IteamAdpter ageAdpter = new IteamAdpter(this, age);
        adapter.setDropDownViewResource(R.layout.custom_select_text);
        sp_birthYear.setAdapter(ageAdpter);
        // The language spinner likewise gets a new adapter in setData after its list loads.
        IteamAdpter languageAdpter = new IteamAdpter(this, language);
        adapter.setDropDownViewResource(R.layout.custom_select_text);
        sp_language.setAdapter(languageAdpter);
        // This progress dialog is dismissed only by the country callback in setData, whichever way
        // that request ends.
        AlertUtils.showCustomProgressDialog("", getString(R.string.plz_wait), this);
        // ISFROMFB is a static flag set outside this class. When it is true, a social profile
        // stored as JSON under stored_fb_user prefills the form.
        if (Constant.ISFROMFB) {
            Gson gson = new Gson();
            GpluesFBData udata = gson.fromJson(DataToPref.getSharedPreferanceData(this, "stored_fb_user"), GpluesFBData.class);

            if (udata != null) {
                // The photo downloads in the background, and this callback stores the saved path.
                // Before it fires, selectedImagePath keeps its earlier value, so the photo is sent
                // only if the download ends before submit.
                new ImageDownloadAndSave(udata.getPersonPhoto(), new AsyncComplete<String>() {
                    @Override
                    public void onTaskComplete(String result) {
                        selectedImagePath = result;
                    }
                }, 0).execute();
                // The username defaults to the email text before its first '@'.
                tv_userName.setText(udata.getEmail().substring(0, udata.getEmail().indexOf('@')));
                tv_email.setText(udata.getEmail());
                tv_email.setEnabled(false);
                Picasso.with(this).load(udata.getPersonPhoto()).error(R.drawable.pro_prifile).resize(300, 300).transform(new CircleTransform()).into(iv_prooic);
                iv_prooic.setBackgroundResource(R.drawable.prof_pic);
                fbId = udata.getPersonID();
                // The password fields are hidden because validation skips every password check
                // while ISFROMFB is set.
                tv_password.setVisibility(View.GONE);
                ln_password.setVisibility(View.GONE);
                ln_confrimPassword.setVisibility(View.GONE);
                tv_confrim_password.setVisibility(View.GONE);
            }
        }
        // Tapping the profile picture opens the camera-or-gallery chooser built in startDialog.
        iv_prooic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDialog();
            }
        });
        // Whitespace-only input in the password fields is cleared
        tv_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Setting empty text calls this watcher again, but the length check then fails, so
                // it does not loop. Text with any non-space character is kept as typed, spaces
                // included.
                if (tv_password.getText().toString().trim().equalsIgnoreCase("") && tv_password.getText().toString().length() != 0) {
                    tv_password.setText("");
                }
            }
        });
        tv_confrim_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the password field: text made only of whitespace is emptied, and
                // anything else is left as typed.
                if (tv_confrim_password.getText().toString().trim().equalsIgnoreCase("") && tv_confrim_password.getText().toString().length() != 0) {
                    tv_confrim_password.setText("");
                }
            }
        });
        // Starts the language and country loads; their callbacks fill the spinners later, after
        // this method returns.
        setData();
        sp_country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder and starts no request. Position n loads the cities
                // of countryListDatas entry n-1, so position 3 uses index 2.
                if (position != 0) {
                    AlertUtils.showCustomProgressDialog("", getString(R.string.plz_wait), SingupActivity.this);
                    new CityListAsyncTask(SingupActivity.this, new AsyncComplete<CityListHader>() {
                        @Override
                        public void onTaskComplete(CityListHader result) {
                            sp_country.setEnabled(true);
                            tv_addCity.setEnabled(true);
                            AlertUtils.dismissDialog();
                            // Each finished city load clears the old cities, resets the city label
                            // to its hint text and color, and replaces selectedCity, so a city
                            // from the previous country cannot be submitted. removeAll given the
                            // list itself empties it.
                            cityList.removeAll(cityList);
                            cityListDatas.removeAll(cityListDatas);

                            tv_addCity.setText(getString(R.string.city));
                            tv_addCity.setTextColor(getResources().getColor(R.color.regular_hint_text));

                            selectedCity = new CityListData();
                            // On a null or failed response cityListDatas stays the empty list made
                            // just above.
                            if (result != null && result.getSucess().equalsIgnoreCase("1")) {
                                cityListDatas = result.getData();
                            }
                        }
                    }, countryListDatas.get(position - 1).getId()).execute();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        tv_addCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSelectedCountryId returns empty while no loaded country matches the selected
                // label, so the picker opens only after a country is chosen. cityListDatas is read
                // when the label is tapped, so the dialog gets the list from the latest city load.
                if(!getSelectedCountryId().equalsIgnoreCase(""))
                {
                SelectCityDlg selectCityDlg = new SelectCityDlg(SingupActivity.this, getSelectedCountryId(), cityListDatas, new ViewClikedWithObjeect<CityListData>() {
                    @Override
                    public void onViewCliked(CityListData result) {
                        tv_addCity.setText(result.getCityName());
                        tv_addCity.setTextColor(getResources().getColor(R.color.regular_text));

                        // This object's id is what validation checks and btnSubmitClicked sends.
                        selectedCity = result;
                    }
                });
                selectCityDlg.createDialog(SingupActivity.this);
                }
            }
        });
    }


    @OnClick(R.id.btn_menu)
    public void OnMenuClicked() {
        // Leaves through onBackPressed so the slide animation below also applies to this button.
        onBackPressed();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so the custom slide animation replaces the default transition of the
        // closing screen.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Checks the fields in a fixed order, shows a dialog for the first failure only, and returns
     * true just when every check passes. Username must be non-blank, match the allowed-character
     * pattern, then have at least 3 characters after trim, so " ab " fails the length check.
     * Password checks apply only without ISFROMFB: password non-empty, 6 to 16 characters after
     * trim, confirmation non-empty and equal to the password with case counting. Then the email
     * must be non-blank and match Patterns.EMAIL_ADDRESS, country, birth year and language must be
     * off their placeholders, and selectedCity must have an id.
     */
    public boolean validation() {
        boolean valid = false;

        if (tv_userName.getText().toString().trim().equalsIgnoreCase("")) {
            GenralStaticAlerDialog.createDialog(this, getString(R.string.app_name), getString(R.string.plz_enteruser_name), null);
        } else if (!tv_userName.getText().toString().matches("^[A-Za-z\u0621-\u064a_0-9\u0660-\u0669 .-]+$")) {
            GenralStaticAlerDialog.createDialog(this, getString(R.string.app_name), "Username can only contain letters,numbers,spaces,fullstops,dash only.", null);
        } else if (tv_userName.getText().toString().trim().length() < 3) {
            GenralStaticAlerDialog.createDialog(this, getString(R.string.app_name), getString(R.string.invalid_username), null);
        } else if (tv_password.getText().toString().equalsIgnoreCase("") && !Constant.ISFROMFB) {
            GenralStaticAlerDialog.createDialog(this, getString(R.string.app_name), getString(R.string.blank_password), null);
        } else if (!(tv_password.getText().toString().trim().length() >= 6 && tv_password.getText().toString().trim().length() <= 16) && !Constant.ISFROMFB) {
            GenralStaticAlerDialog.createDialog(this, getString(R.string.app_name), getString(R.string.invalid_password), null);
        } else if (tv_confrim_password.getText().toString().equalsIgnoreCase("") && !Constant.ISFROMFB) {
            GenralStaticAlerDialog.createDialog(this, getString(R.string.app_name), getString(R.string.blank_confrim_password), null);
        } else if (!tv_password.getText().toString().equals(tv_confrim_password.getText().toString()) && !Constant.ISFROMFB) {
            GenralStaticAlerDialog.createDialog(this, getString(R.string.app_name), getString(R.string.password_mismatch), null);
        } else if (tv_email.getText().toString().trim().equalsIgnoreCase("")) {
            GenralStaticAlerDialog.createDialog(this, getString(R.string.app_name), getString(R.string.blank_email), null);
        } else if (!Patterns.EMAIL_ADDRESS.matcher(tv_email.getText().toString().trim()).matches()) {
            GenralStaticAlerDialog.createDialog(this, getString(R.string.app_name), getString(R.string.invalid_email), null);
        } else if (sp_country.getSelectedItemPosition() == 0) {
            GenralStaticAlerDialog.createDialog(this, getString(R.string.app_name), getString(R.string.black_country), null);
        } else if (selectedCity.getId() == null) {
            GenralStaticAlerDialog.createDialog(this, getString(R.string.app_name), getString(R.string.black_city), null);
        } else if (sp_birthYear.getSelectedItemPosition() == 0) {
            GenralStaticAlerDialog.createDialog(this, getString(R.string.app_name), getString(R.string.blank_birth_yer), null);

        } else if (sp_language.getSelectedItemPosition() == 0) {
            GenralStaticAlerDialog.createDialog(this, getString(R.string.app_name), getString(R.string.blank_language), null);

        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Compares the selected spinner label with each loaded country name, ignoring case, and
     * returns the id of the first match, or an empty string when none matches, as happens before
     * the country list loads.
     */
    public String getSelectedCountryId() {
        String id = "";
        for (CountryListData countryListData : countryListDatas) {
            if (countryListData.getCountry().equalsIgnoreCase(sp_country.getSelectedItem().toString())) {
                id = countryListData.getId();
                break;
            }
        }
        return id;
    }

    @OnClick(R.id.btn_submit)
    public void btnSubmitClicked() {
        // Nothing is sent unless validation passes; the User is then built from the form and
        // posted with SignupAsyncTask.
        if (validation()) {
            User user = new User();
            user.setEmail(tv_email.getText().toString().trim());
            user.setUsername(tv_userName.getText().toString());
            user.setPassword(tv_password.getText().toString());
            // The country id is found by name in the same way as getSelectedCountryId.
            for (CountryListData countryListData : countryListDatas) {
                if (countryListData.getCountry().equalsIgnoreCase(sp_country.getSelectedItem().toString())) {
                    user.setCountry_id(countryListData.getId());
                    break;
                }
            }
            user.setCity("" + selectedCity.getId());
            // The "Before <year>" entry is longer than a plain year
            if(sp_birthYear.getSelectedItem().toString().length() > 4){
                // With a current year of Y, "Before Y-15" sends Y-16, one year older than the
                // oldest listed year.
                user.setAge_group_year(""+(Calendar.getInstance().get(Calendar.YEAR)-16));
            }else {
                user.setAge_group_year(sp_birthYear.getSelectedItem().toString());
            }
            // The language id is found by matching the selected label against the loaded language
            // names, ignoring case.
            for (LanguageData languageData : languageDatas) {
                if (languageData.getLanguage().equalsIgnoreCase(sp_language.getSelectedItem().toString())) {
                    user.setLanguage_id(languageData.getId());
                    break;
                }
            }
            // Login type F carries the social account id; S is the plain sign-up.
            if (Constant.ISFROMFB) {
                user.setLogin_type("F");
                user.setFb_id(fbId);

            } else {
                user.setLogin_type("S");
            }
            // Sends whatever path is set at this moment, empty when no photo was taken, picked or
            // downloaded.
            user.setImage(selectedImagePath);
            user.setDevice_type("A");
            // The device token is read from preferences under the GCMDATA key.
            user.setDevice_token(DataToPref.getSharedPreferanceData(this, "GCMDATA"));
            new SignupAsyncTask(SingupActivity.this, user, new AsyncComplete<SignupHader>() {
                @Override
                public void onTaskComplete(SignupHader result) {
                    if (result != null) {
                        // Success is a getSucess value of "1", ignoring case. The returned data is
                        // stored as LoginData JSON under stored_user before the message is shown,
                        // and the screen changes only when that dialog is dismissed.
                        if (result.getSucess().equalsIgnoreCase("1")) {
                            DataToPref.setSharedPreferanceData(SingupActivity.this, "stored_user", new Gson().toJson(result.getData(), LoginData.class));
                            GenralStaticAlerDialog.createDialog(SingupActivity.this, getString(R.string.app_name), result.getMsg(), new DialogDismiss() {
                                @Override
                                public void onDismiss() {
                                    Intent intent = new Intent(SingupActivity.this, MainActivity.class);
                                    // finish() after starting MainActivity removes this screen, so
                                    // back does not return to the form.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                    finish();
                                }
                            });
                        } else {
                            GenralStaticAlerDialog.createDialog(SingupActivity.this, getString(R.string.app_name), result.getMsg(), null);
                        }

                    } else {
                        // A null result is reported with the bad-server-response message.
                        GenralStaticAlerDialog.createDialog(SingupActivity.this, getString(R.string.app_name), getString(R.string.badserver_responce), null);

                    }
                }
            }).execute();
        }

    }

    public long mLastClickTime;

    /**
     * Shows a dialog with no title, a transparent window and two icons; each icon dismisses it and
     * starts an activity whose result arrives in onActivityResult.
     */
    private void startDialog() {
        final Dialog dialogCameraGallry = new Dialog(SingupActivity.this);
        dialogCameraGallry.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCameraGallry.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogCameraGallry.setContentView(R.layout.image_picker);
        dialogCameraGallry.setTitle("");
        ImageView imgViewGallery = (ImageView) dialogCameraGallry.findViewById(R.id.img_gallery);
        ImageView imgViewCamera = (ImageView) dialogCameraGallry.findViewById(R.id.img_camera);
        imgViewCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mLastClickTime is shared by both icons, so a second tap within 1000 ms is
                // dropped: a tap at 5000 ms is taken, one at 5600 ms is ignored, one at 6100 ms is
                // taken.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                dialogCameraGallry.dismiss();
                Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                // No output file is given, so the camera returns a small bitmap in the data extra,
                // which onActivityResult reads.
                startActivityForResult(cameraIntent, CAMERA_IMAGE_CAPTURE);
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
                Uri data = Uri.fromFile(Environment.getExternalStorageDirectory());
                pictureActionIntent = new Intent(Intent.ACTION_PICK, null);
                pictureActionIntent.setDataAndType(data, "image/*");
                pictureActionIntent.putExtra("return-data", true);
                startActivityForResult(pictureActionIntent, GALLERY_PICTURE);
            }
        });
        dialogCameraGallry.show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK handles an image and RESULT_CANCELED shows a toast; other result codes do
        // nothing. The gallery code is tested first, then the camera code.
        if (resultCode == RESULT_OK) {
            if (requestCode == GALLERY_PICTURE) {
                if (data != null) {
                    try {
                        Uri selectedImageUri = data.getData();
                        // FileUtils turns the returned Uri into a file path, which is stored at
                        // once and becomes the path sent on submit.
                        selectedImagePath = FileUtils.getPath(this, selectedImageUri);
                        ImageResize.generateBitmap(selectedImagePath, 200, 200);
                        Picasso.with(this).load(new File(selectedImagePath)).transform(new CircleTransform()).into(iv_prooic);
                        iv_prooic.setBackgroundResource(R.drawable.prof_pic);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (OutOfMemoryError e) {
                        Toast.makeText(getApplicationContext(), "this image can't be uploaded", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Cancelled", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == CAMERA_IMAGE_CAPTURE) {
                try {
                    // saveImage writes this bitmap and sets fileSrc, which becomes the upload
                    // path. A null intent or a failed save reaches the generic catch and shows the
                    // same message as running out of memory.
                    bitmap = (Bitmap) data.getExtras().get("data");
                    saveImage();
                    selectedImagePath = fileSrc.toString();
                    Picasso.with(this).load(new File(selectedImagePath)).transform(new CircleTransform()).into(iv_prooic);
                    iv_prooic.setBackgroundResource(R.drawable.prof_pic);
                } catch (OutOfMemoryError e) {
                    Toast.makeText(getApplicationContext(), "Sorry, This image can't be uploaded", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Sorry, This image can't be uploaded", Toast.LENGTH_LONG).show();

                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            Toast.makeText(getApplicationContext(), "Cancelled", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Writes the bitmap as a JPEG at quality 90 into the QuizApp folder on external storage, using
     * the first free name. With image_0.jpg and image_1.jpg present, it writes image_2.jpg.
     * fileSrc holds the path of that file, or null when it could not be written.
     */
    public void saveImage() {
        int counting = 0;

        OutputStream fOut = null;
        try {
            // Images go to a QuizApp folder on external storage, created with any missing parents.
            File root = new File(Environment.getExternalStorageDirectory() + "/QuizApp/");
            if (!root.exists()) {
                root.mkdirs();
            }
            String imageName = "image_" + String.valueOf(counting) + ".jpg";
            File sdImageMainDirectory = new File(root, imageName);

            // Pick the first unused image_<n>.jpg name
            while (sdImageMainDirectory.exists()) {
                counting++;
                imageName = "image_" + String.valueOf(counting) + ".jpg";
                sdImageMainDirectory = new File(root, imageName);
                // fileSrc follows each name tried; the assignment after the loop covers the
                // image_0 case, where the loop never runs.
                fileSrc = sdImageMainDirectory.toString();
            }
            fileSrc = sdImageMainDirectory.toString();


            Uri.fromFile(sdImageMainDirectory);
            // If making the folder, file or stream fails, the exception is swallowed and fOut
            // stays null, so the write below throws and its catch sets fileSrc to null.
            fOut = new FileOutputStream(sdImageMainDirectory);
        } catch (Exception e) {
        }


        try {
            // Compresses straight into the file stream, then flushes and closes it within the same
            // try.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Nothing was written: the caller's fileSrc.toString() throws into its catch.
            fileSrc = null;

        }


    }

    /**
     * Starts the language and country requests one after the other without waiting. Each callback
     * appends names after its placeholder and sets a new adapter, so spinner positions stay one
     * ahead of the data-list indexes. Only the country callback dismisses the progress dialog from
     * onCreate.
     */
    public void setData() {
        new LanguageListAsyncTask(this, new AsyncComplete<LanguageListHader>() {
            @Override
            public void onTaskComplete(LanguageListHader result) {
                // On a null or failed response the language spinner keeps only its placeholder,
                // and validation then stops submit at the language check.
                if (SingupActivity.this != null && result != null && result.getSucess().equalsIgnoreCase("1")) {
                    languageDatas = result.getData();
                    for (LanguageData data : languageDatas) {
                        language.add(data.getLanguage());
                    }
                    IteamAdpter iteamAdpter = new IteamAdpter(SingupActivity.this, language);
                    sp_language.setAdapter(iteamAdpter);
                }
            }
        }).execute();
        new CountryListAsyncTask(this, new AsyncComplete<CountryListHader>() {
            @Override
            public void onTaskComplete(CountryListHader result) {
                if (result != null) {
                    // On a failed or missing response only the dialog is dismissed. The country
                    // spinner then keeps just its placeholder.
                    if (result.getSucess().equalsIgnoreCase("1")) {
                        // The data list is replaced while the names are appended to the existing
                        // list, so position n of the spinner still matches data index n-1.
                        countryListDatas = result.getData();
                        for ( CountryListData data :  countryListDatas) {
                            countryList.add(data.getCountry());
                        }
                        IteamAdpter iteamAdpter = new IteamAdpter(SingupActivity.this, countryList);
                        sp_country.setAdapter(iteamAdpter);
                        AlertUtils.dismissDialog();
                    } else {
                        AlertUtils.dismissDialog();
                    }
                } else {
                    AlertUtils.dismissDialog();
                }
            }
        }).execute();
    }

    /**
     * Builds a User with fixed values, putting i into the email and username so that each value of
     * i gives a different account, and posts it with SignupAsyncTask while ignoring the result.
     */
    public void createFastUser(int i) {

        User user = new User();
        user.setEmail("mail@name" + i + ".uk");
        user.setUsername("nameuk" + i);
        user.setPassword("name123");

        user.setCountry_id("104");
        user.setCity("" + 1);

        user.setAge_group_year("1993");


        user.setLanguage_id("1");
        user.setLogin_type("S");
        user.setDevice_type("A");
        user.setDevice_token("Ahasjkasdhasjk123456798thisisfordemoonly");
        new SignupAsyncTask(SingupActivity.this, user, new AsyncComplete<SignupHader>() {
            @Override
            public void onTaskComplete(SignupHader result) {
            }
        }).execute();
    }
}
