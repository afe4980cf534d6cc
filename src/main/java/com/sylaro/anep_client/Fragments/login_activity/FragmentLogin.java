/*
 * Collects a username and password, locks the form while a Login task runs, and handles the task's
 * answer in onLoginResponse. On success it saves the username and token in the "login" shared
 * preferences, starts MainActivity with the same values as extras, and finishes the host activity.
 * Any other answer unlocks the form and shows a toast. uiState switches the form between its
 * editable and waiting looks, and the waiting look is set before each request starts so a second
 * tap cannot start another request. Arguments carrying a "username" prefill the username field.
 */
package com.sylaro.anep_client.Fragments.login_activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sylaro.anep_client.Classes.Responses;
import com.sylaro.anep_client.DriverClass;
import com.sylaro.anep_client.MainActivity;
import com.sylaro.anep_client.R;
import com.sylaro.anep_client.Servers.Login.AsyncLoginCallback;
import com.sylaro.anep_client.Servers.Login.Login;

/**
 * Each Login task it creates gets this fragment as its callback, so that task's result comes back
 * through onLoginResponse.
 */
public class FragmentLogin extends Fragment implements AsyncLoginCallback {

    /**
     * Used in log lines and passed by FragmentWelcome as a tag to DriverClass.replaceFragment when
     * it opens this fragment.
     */
    public static String TAG = FragmentLogin.class.getSimpleName();

    private LinearLayout main_linearLayout; // this fragment main layout
    private EditText usernameEditText; // the main text that takes the user input
    private EditText passwordEditText; // the main text that takes the password input
    /**
     * Clicking it starts a login, and it stays disabled while a request is waiting.
     */
    private View buttonLogin; // the main frame of the button
    /**
     * uiState shows this drawable and the progress bar one at a time: the drawable when the form
     * is editable, the bar while waiting.
     */
    private View button_next_drawable;
    /**
     * Its text switches between the connect and connecting strings in uiState.
     */
    private TextView button_login_text;
    private ProgressBar button_progressBar; // to show a pin label when doing our login process
    private ImageView back_button;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        System.out.println("onCreate "+ TAG);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {

        System.out.println("onCreateView "+ TAG);

        View view = inflater.inflate(R.layout.fragment_login, container, false);

        // Ui Objects
        main_linearLayout = view.findViewById(R.id.main_linearLayout);
        usernameEditText = view.findViewById(R.id.editText1);
        passwordEditText = view.findViewById(R.id.editText2);
        buttonLogin = view.findViewById(R.id.button1);
        button_next_drawable = view.findViewById(R.id.next_drawable);
        button_login_text = view.findViewById(R.id.button_text);
        button_progressBar = view.findViewById(R.id.progress);


        // custom padding top
        DriverClass.adaptPaddingTop(getContext(), getActivity(), getResources(), view);

        // OnClickListeners
        buttonLogin.setOnClickListener(view_1 -> {
            // The form is locked before the request is made, so repeated taps cannot start
            // parallel logins. Reading text from disabled fields still works.
            uiState(1);
            String username = usernameEditText.getText().toString();
            String password = passwordEditText.getText().toString();
            // Takes the raw field text as typed, empty strings included, and reports back to this
            // fragment.
            Login login = new Login(this, username, password);
            login.execute();
        });

        // Pops the activity's fragment back stack, so the previous screen returns if this fragment
        // was added to that stack.
        view.findViewById(R.id.back_button).setOnClickListener(v -> {
            getActivity().getSupportFragmentManager().popBackStack();
        });

        // FragmentWelcome forwards its own arguments here, which may be null. Only the "username"
        // key is read; a missing key gives null, and setText(null) leaves the field empty.
        Bundle bundle = this.getArguments();
        if(bundle != null)
            preFillCredentials(bundle.getString("username"));

        return  view;
    }

    private void preFillCredentials(String username){
        usernameEditText.setText(username);
    }

    @Override
    public void onLoginResponse(int operation, String message, Object[] data) {
        // data may be null, so its length is logged only when it is present.
        System.out.println(TAG+" onLoginResponse Operation "+operation+" from "+message+(data != null ? " with "+data.length : ""));
        // The user may have gone back while the request ran; the answer then has no screen.
        if (!isAdded()) return;
        switch (operation){
            // This path needs data to hold at least three entries, with String values at index 0
            // (username) and index 2 (token).
            case Responses.CODES.CLIENT.OK_RESPONSE: // success
                System.out.println("Login Success");
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                editor.putString("username", (String) data[0]);
                editor.putString("token", (String) data[2]);
                // commit writes synchronously, so the saved username and token are stored before
                // MainActivity is started.
                editor.commit();
                Bundle bundle = new Bundle();
                bundle.putString("username", (String) data[0]);
                bundle.putString("token", (String) data[2]);
                Intent intent = new Intent(getContext(), MainActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                System.out.println("Bye LoginActivity...");
                // Finishing the host activity takes the login screen off the task, so Back from
                // MainActivity does not return here.
                getActivity().finish();
                break;
            // Every failure code resets the form with uiState(0) so the user can edit and retry.
            case Responses.CODES.SERVER.ERROR_CODE: // wrong credentials
                uiState(0);
                Toast.makeText(getContext(), "Failed Username or Password", Toast.LENGTH_LONG).show();
                break;
            case Responses.CODES.SERVER.ERROR_SERVER_CODE: // error
                uiState(0);
                Toast.makeText(getContext(), "Unknown Error", Toast.LENGTH_LONG).show();
                break;
            default:
                uiState(0);
                Toast.makeText(getContext(), "Unknown Error", Toast.LENGTH_LONG).show();
                break;
        }

    }

    /**
     * disable/enable button, editText, etc
     */
    private void uiState(int state){
        // 0 unlocks the form, 1 locks it, and any other value changes nothing.
        switch (state){
            case 0: // enable
                buttonLogin.setEnabled(true);
                usernameEditText.setEnabled(true);
                passwordEditText.setEnabled(true);
                button_next_drawable.setVisibility(View.VISIBLE);
                button_progressBar.setVisibility(View.GONE);
                button_login_text.setText(getResources().getString(R.string.connect));
                break;
            case 1: // disable
                // Uses the fragment's root view for the window token. getView() is null before
                // onCreateView returns, and the helper skips that case.
                hideSoftInputFromWindow(this.getView());
                buttonLogin.setEnabled(false);
                usernameEditText.setEnabled(false);
                passwordEditText.setEnabled(false);
                button_next_drawable.setVisibility(View.GONE);
                button_progressBar.setVisibility(View.VISIBLE);
                button_login_text.setText(getResources().getString(R.string.connecting));
                break;
            default:
                break;
        }

    }

    /**
     * to hide virtual-keyboard after login pushed
     */
    private void hideSoftInputFromWindow(View view){
        // A null view is ignored, so nothing is hidden.
        if(view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
