/*
 * Sets up the login screen: it wires the fields and links to listener classes that each take this
 * activity, shows the lost-login and register links only when the config has a URL for them, and
 * shows any message passed in through the "appcallresponse" intent extra. When the user submits,
 * loginSubmit checks the name and password and passes them to a LoginTask.
 * showSignupRedirectDialog asks for confirmation before the registration URL is used.
 * onWebLinkSelected shows a link's message as a toast and closes the progress dialog if one is
 * set.
 */
package com.telbeza.myprofile;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telbeza.common.ActionLink;
import com.telbeza.common.DateFormatter;
import com.telbeza.nbb.R;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.WebViewFragment;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tournament.WebLinkListener;
import base.core.drawer.LayoutBuilder;

public class LoginActivity extends parentActivity implements WebLinkListener {
    /**
     * Points to this activity. It is used as the Context for dialog builders and getString calls
     * throughout the class.
     */
    LoginActivity loginActivity;
    EditText loginNameField;
    EditText passwordField;
    Button loginButton;
    private TextView lostLoginView;
    private TextView skipView;
    private TextView registerView;
    WebViewFragment progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.loginActivity = this;
        // The toolbar comes from parentActivity and may be null, so the logo is cleared only when
        // a toolbar exists.
        if (this.toolbar != null) {
            this.toolbar.setLogo(null);
        }
        this.loginNameField = (EditText) findViewById(R.id.loginname);
        this.loginNameField.setOnFocusChangeListener(new LoginNameFocusListener(this));
        this.loginButton = (Button) findViewById(R.id.loginbutton);
        this.loginButton.setOnClickListener(new LoginButtonClickListener(this));
        this.lostLoginView = (TextView) findViewById(R.id.txtLostLogin);
        // An empty lost-login URL hides the link with GONE and removes its listener, so it takes
        // no space and cannot be clicked.
        if (TextUtils.isEmpty(ApplicationController.getConfig().getLostLoginUrl())) {
            this.lostLoginView.setVisibility(View.GONE);
            this.lostLoginView.setOnClickListener(null);
        } else {
            this.lostLoginView.setVisibility(View.VISIBLE);
            this.lostLoginView.setOnClickListener(new OpenLinkConfirmListener(this));
        }
        this.passwordField = (EditText) findViewById(R.id.password);
        this.passwordField.setTransformationMethod(new PasswordTransformationMethod());
        this.passwordField.setOnEditorActionListener(new LoginEditorActionListener(this));
        this.passwordField.setOnFocusChangeListener(new PasswordFocusListener(this));
        this.registerView = (TextView) findViewById(R.id.register);
        // Unlike the lost-login link, the register link is hidden with INVISIBLE, so it keeps its
        // space in the layout. Its click listener is attached only when a registration URL is set.
        if (TextUtils.isEmpty(ApplicationController.getConfig().getRegistrationUrl())) {
            this.registerView.setVisibility(View.INVISIBLE);
        } else {
            this.registerView.setClickable(true);
            this.registerView.setOnClickListener(new LoginClickListener(this));
        }
        // The underline is applied even when the link is hidden.
        this.registerView.setPaintFlags(this.registerView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        this.skipView = (TextView) findViewById(R.id.skip);
        this.skipView.setOnClickListener(new LoginButtonListener(this));
        // Resizes the window when the keyboard opens, so the fields and buttons stay on screen
        // above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        Bundle extras = getIntent().getExtras();
        // If the intent has extras but no "appcallresponse" entry, response is null and the
        // "received invalid response" line is logged.
        if (extras != null) {
            ActionLink response = (ActionLink) extras.getSerializable("appcallresponse");
            if (response != null) {
                // The function name only decides which line is logged. The message below is
                // handled the same way in all three cases.
                if ("vmCreateAccount_Save".equals(response.function)) {
                    Log.e("handleAppCallResponse", "vmCreateAccount_Save");
                } else if ("btnCancel_Click".equals(response.function)) {
                    Log.e("handleAppCallResponse", "CreateAccount Canceled");
                } else {
                    Log.e("handleAppCallResponse", new StringBuilder("Clicked function:").append(response.function).toString());
                }
                String msg = response.message;
                // The dialog appears only for a non-empty message, and AppCallOkListener handles
                // its single button.
                if (!(TextUtils.isEmpty(msg))) {
                    AlertDialog.Builder alertbox = new AlertDialog.Builder(this.loginActivity);
                    alertbox.setCancelable(true);
                    alertbox.setTitle("");
                    alertbox.setMessage(msg);
                    alertbox.setNeutralButton(this.loginActivity.getString(R.string.ok), new AppCallOkListener(this));
                    alertbox.show();
                }
            } else {
                Log.e("handleAppCallResponse", "received invalid response");
            }
        }
    }

    @Override
    public boolean onWebLinkSelected(ActionLink link) {
        if (link != null) {
            showToast(link.message);
        }
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        return false;
    }

    @Override
    protected LayoutBuilder createLayoutBuilder() {
        LayoutBuilder builder = super.createLayoutBuilder();
        builder.setContentLayout(R.layout.activity_login);
        return builder;
    }

    /**
     * The soft keyboard is hidden from both fields before the input is read and checked.
     */
    public void loginSubmit(View v) {
        InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(loginNameField.getWindowToken(), 0);
        mgr.hideSoftInputFromWindow(passwordField.getWindowToken(), 0);
        // All spaces are removed from the name before the empty check: "  " counts as empty and
        // "a b" is sent as "ab". The password is sent as typed.
        final String name = loginNameField.getText().toString().replace(" ", "");
        final String pw = passwordField.getText().toString();
        // Both values are required. For example, a name of "  " with password "x" becomes "" after
        // space removal, so the toast is shown and no task starts.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pw)) {
            showToast(this.loginActivity.getString(R.string.loginnameandpasswordempty));
        } else {
            LoginTask loginTask = new LoginTask(this, null);
            loginTask.execute(name, pw);
        }
    }

    public void registerInAppClick(View v) {
    }

    /**
     * The dialog is shown only when the registration URL is non-empty and, after
     * DateFormatter.formatLink and Uri.parse, passes URLUtil.isValidUrl. An empty URL does nothing
     * at all, and an invalid one only logs a warning.
     */
    public void showSignupRedirectDialog() {
        if (!TextUtils.isEmpty(ApplicationController.getConfig().getRegistrationUrl())) {
            if (URLUtil.isValidUrl(Uri.parse(DateFormatter.formatLink(ApplicationController.getConfig().getRegistrationUrl())).toString())) {
                AlertDialog.Builder alertbox = new AlertDialog.Builder(this.loginActivity);
                alertbox.setCancelable(true);
                alertbox.setTitle("");
                alertbox.setMessage(this.loginActivity.getString(R.string.signupRedirectConfirm));
                alertbox.setNeutralButton(this.loginActivity.getString(R.string.ok), new SignupRedirectOkListener(this));
                alertbox.setNegativeButton(this.loginActivity.getString(R.string.cancel), new SignupRedirectCancelListener(this));
                alertbox.show();
                // Returning here keeps the "Invalid registration link" warning below from being
                // logged after a dialog is shown.
                return;
            }
            Log.w("LoginActivity", "Invalid registration link");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
