/*
 * Robolectric tests of UserProfileActivity's fields. One saves a profile, checks the values in the
 * user_profile preferences, and checks that a second launch shows them again. The other checks
 * that the age and phone inputs reject text outside what they accept.
 */
package com.mivotix.solrorel.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.mivotix.solrorel.databinding.ActivityUserProfileBinding;
import com.mivotix.solrorel.ui.test.profile.UserProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The test user's profile saves name, gender and age, and the age field refuses what it cannot hold. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {

    @Test
    public void profileIsSavedAndShownAgain() {
        // No profile is stored yet, so the gender buttons start from their default.
        UserProfileActivity a = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        ActivityUserProfileBinding b = a.binding;
        assertTrue("no gender saved yet: male is preselected", b.rbMale.isChecked());
        // The surrounding spaces are expected to be trimmed before saving.
        b.etName.setText("  林晓  ");
        b.rbFemale.setChecked(true);
        b.etAge.setText("36");
        b.etPhone.setText("13912345678");
        b.btnSave.performClick();
        assertTrue(a.isFinishing());

        // The profile lives in the user_profile preferences in private mode (0), with gender
        // stored as its label text.
        SharedPreferences saved = TestsSupport.app().getSharedPreferences("user_profile", 0);
        assertEquals("林晓", saved.getString("name", null));
        assertEquals("女", saved.getString("gender", null));
        assertEquals("36", saved.getString("age", null));

        // A second launch reads the same preferences and fills the fields back in.
        UserProfileActivity again = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        assertEquals("林晓", again.binding.etName.getText().toString());
        assertTrue(again.binding.rbFemale.isChecked());
        assertEquals("36", again.binding.etAge.getText().toString());
    }

    @Test
    public void ageFieldRefusesAnAgeOutsideItsRange() {
        UserProfileActivity a = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        // A rejected value leaves the field empty rather than truncated. So 150 is over the limit,
        // 0 is under it, and "12a" has a non-digit, while 120 is accepted.
        a.binding.etAge.setText("150");
        assertEquals("", a.binding.etAge.getText().toString());
        a.binding.etAge.setText("0");
        assertEquals("", a.binding.etAge.getText().toString());
        a.binding.etAge.setText("12a");
        assertEquals("", a.binding.etAge.getText().toString());
        a.binding.etAge.setText("120");
        assertEquals("120", a.binding.etAge.getText().toString());
        // The phone field keeps digits only.
        a.binding.etPhone.setText("139-1234");
        // The dash makes the whole text rejected; it is not stripped down to its digits.
        assertEquals("", a.binding.etPhone.getText().toString());
    }
}
