/*
 * Sign-in dialog: once the dialog is started, its positive button reads the username and password
 * fields and passes both strings to the inherited signin method.
 */
package dskb.cn.dskbandroidphone.layout;

import android.app.Dialog;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.layout.base.BaseSignDialogFragment;

public class SignInDialogFragment extends BaseSignDialogFragment {
    @Override
    public void onStart() {
        // super.onStart runs first so the AlertDialog is shown and its buttons exist before
        // getButton is called.
        super.onStart();
        final AlertDialog alertDialog = (AlertDialog) getDialog();
        if (alertDialog != null) {
            Button signInButton = alertDialog.getButton(Dialog.BUTTON_POSITIVE);
            // Setting the button's own listener replaces the dialog's default click handling, so a
            // click does not dismiss the dialog by itself.
            signInButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditText username = (EditText) alertDialog.findViewById(R.id.username);
                    EditText password = (EditText) alertDialog.findViewById(R.id.password);
                    signin(username.getText().toString(), password.getText().toString());
                }
            });
        }
    }
}
