/*
 * Reads both fields when the login button is tapped and refuses empty input with a toast.
 * Otherwise it posts a JSON body to the "login" endpoint through BaseAsyncTask. The response's
 * "success" flag picks the path: true stores IS_LOGIN as "Yes" and the trimmed username in shared
 * preferences and makes ReportListFragment the root screen, and false shows the server's "message"
 * in a dialog. The context is captured in onAttach and used for the toast, the request and the
 * preferences.
 */
package in.bugle.tritrac.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import in.bugle.tritrac.R;
import in.bugle.tritrac.utils.BaseAsyncTask;
import in.bugle.tritrac.utils.Constants;
import in.bugle.tritrac.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts the username and password to the API's login; on success stores the login flag and user
 * and opens the report list.
 */
public class LoginFragment extends BaseFragment {

    /**
     * Set in onAttach, which runs before onActivityCreated, so it is already set by the time the
     * button can be tapped.
     */
    private Context context;
    private EditText etUsername, etPassword;

    @Override
    protected int getLayout() {
        return R.layout.login_fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getMainActivity().tvTitle.setVisibility(View.VISIBLE);
        getMainActivity().tvTitle.setText("Login");
        etUsername = (EditText) getView().findViewById(R.id.et_username);
        etPassword = (EditText) getView().findViewById(R.id.et_password);
        getView().findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });
    }

    private void login() {
        // The username is trimmed before the empty check and before it is stored, so "  demo "
        // logs in and is saved as "demo". The password is not trimmed, so any spaces stay part of
        // it.
        final String username = etUsername.getText().toString().trim();
        String password = etPassword.getText().toString();
        if (username.isEmpty() || password.isEmpty()) {
            Toast.makeText(context, "Please enter username and password", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("username", username);
            jsonObject.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only the report list fetches quietly; a login tells the user when it is offline.
        Constants.FROM_REPORT = false;
        new BaseAsyncTask(BaseAsyncTask.METHOD_POST, "login", jsonObject, null, context, true) {
            @Override
            protected void processResponse(String result, Exception error) {
                try {
                    JSONObject response = new JSONObject(result);
                    // optBoolean gives false when "success" is missing or is not a boolean, so
                    // such a response takes the message branch.
                    if (response.optBoolean("success")) {
                        Utils.saveStringToPreferences(context, Constants.IS_LOGIN, "Yes");
                        Utils.saveStringToPreferences(context, Constants.LOGGED_IN_USER, username);
                        getMainActivity().getNavigator().setRootFragment(new ReportListFragment());
                    } else {
                        Utils.showDialog(context, response.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
