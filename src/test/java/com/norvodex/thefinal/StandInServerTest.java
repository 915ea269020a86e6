package com.norvodex.thefinal;

import com.norvodex.thefinal.asyncTask.CountryListAsyncTask;
import com.norvodex.thefinal.asyncTask.LoginAsyncTask;
import com.norvodex.thefinal.pojo.CountryListHader;
import com.norvodex.thefinal.pojo.LoginData;
import com.norvodex.thefinal.pojo.LoginHeader;
import com.norvodex.thefinal.pojo.User;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The app's own task classes reach the stand-in server and parse its answers. */
public class StandInServerTest extends AppHarness {

    @Test
    public void signupLoginAndCountryListComeBackParsed() {
        LoginData signedUp = signUp("ann@example.com", "ann", "1995");
        assertEquals("ann", signedUp.getUsername());
        assertEquals("Paris", signedUp.getCityName());
        assertEquals("16 and over", signedUp.getAgeGroupName());

        User user = new User();
        user.setEmail("ann@example.com");
        user.setPassword("secret1");
        final LoginHeader[] login = new LoginHeader[1];
        new LoginAsyncTask(RuntimeEnvironment.getApplication(), user, h -> login[0] = h).execute();
        waitFor(() -> login[0] != null);
        assertEquals("1", login[0].getSucess());
        assertEquals(signedUp.getId(), login[0].getData().getId());
        assertNotNull(login[0].getData().getUserSessionId());

        final CountryListHader[] countries = new CountryListHader[1];
        new CountryListAsyncTask(RuntimeEnvironment.getApplication(), h -> countries[0] = h).execute();
        waitFor(() -> countries[0] != null);
        assertEquals("France", countries[0].getData().get(0).getCountry());
    }
}
