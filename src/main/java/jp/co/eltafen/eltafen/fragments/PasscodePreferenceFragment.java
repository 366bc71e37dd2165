/*
 * Settings screen that turns the app passcode on or off and lets the user change it, based on the
 * lock state from AppLockManager. onCreate loads the preferences from XML and attaches the click
 * listeners. Each click starts the password management activity with a type that also serves as
 * its request code. On resume and after each result, the on/off title and the change item are
 * updated to reflect whether a password is set.
 */
package jp.co.eltafen.eltafen.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.widget.Toast;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.PasscodeManagePasswordActivity;

import org.wordpress.passcodelock.AppLockManager;

public class PasscodePreferenceFragment extends PreferenceFragment {

  /**
   * Both are set in onCreate; their keys must exist in the XML, or attaching the listeners there
   * fails.
   */
  private Preference turnPasscodeOnOffPreference = null;
  private Preference changePasscodePreference = null;

  public static PasscodePreferenceFragment newInstance() {
    return new PasscodePreferenceFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Load the preferences from an XML resource
    addPreferencesFromResource(R.xml.preference_screen);

    turnPasscodeOnOffPreference = findPreference("turn_passcode_on_off");
    changePasscodePreference = findPreference("change_passcode");

    turnPasscodeOnOffPreference.setOnPreferenceClickListener(turnPasscodeOnOffClickListener);
    changePasscodePreference.setOnPreferenceClickListener(changePasscodeClickListener);
  }

  @Override
  public void onResume() {
    super.onResume();
    PreferenceScreen ps = getPreferenceScreen();

    if (AppLockManager.getInstance().getAppLock().isPasswordLocked()) {
      // Passcode is enabled (show change passcode)
      turnPasscodeOnOffPreference.setTitle(R.string.turn_passcode_off);
      ps.addPreference(changePasscodePreference);
    } else {
      // Passcode is disabled
      turnPasscodeOnOffPreference.setTitle(R.string.turn_passcode_on);
      ps.removePreference(changePasscodePreference);
    }
  }

  /**
   * Listener fields are initialized at construction, so they are ready when onCreate attaches
   * them.
   */
  private Preference.OnPreferenceClickListener turnPasscodeOnOffClickListener = new Preference.OnPreferenceClickListener() {
    @Override
    public boolean onPreferenceClick(Preference preference) {
      // Type and request code 1 mean a password is set and the user is turning it off; 0 means
      // none is set and one is being created.
      int id = AppLockManager.getInstance().getAppLock().isPasswordLocked() ? 1 : 0;
      Intent intent = new Intent(getActivity(), PasscodeManagePasswordActivity.class);
      intent.putExtra("type", id);
      startActivityForResult(intent, id);

      // Returning false leaves the click unhandled, so the preference's default click handling
      // still runs.
      return false;
    }
  };

  private Preference.OnPreferenceClickListener changePasscodeClickListener = new Preference.OnPreferenceClickListener() {
    @Override
    public boolean onPreferenceClick(Preference preference) {
      Intent intent = new Intent(getActivity(), PasscodeManagePasswordActivity.class);
      intent.putExtra("type", 2);
      intent.putExtra("message", getString(R.string.change_passcode_message));
      // Type 2, the change flow, doubles as the request code.
      startActivityForResult(intent, 2);

      return false;
    }
  };

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    switch (requestCode) {
      case 0:
      case 2:
        // Only enabling (0) and changing (2) show a saved toast on RESULT_OK; turning off (1)
        // shows none. Every request code then reaches updatePreferences.
        if (resultCode == Activity.RESULT_OK) {
          Toast.makeText(getActivity(), getString(R.string.options_saved), Toast.LENGTH_SHORT).show();
        }
        break;
      case 1:
    }
    updatePreferences();
  }

  private void updatePreferences() {
    // Unlike onResume, this enables or disables the change item instead of adding it to or
    // removing it from the screen.
    if (AppLockManager.getInstance().getAppLock().isPasswordLocked()) {
      turnPasscodeOnOffPreference.setTitle(R.string.turn_passcode_off);
      changePasscodePreference.setEnabled(true);
    } else {
      turnPasscodeOnOffPreference.setTitle(R.string.turn_passcode_on);
      changePasscodePreference.setEnabled(false);
    }
  }

}
