/*
 * Sign-up dialog: on start it relabels the positive button and makes it send the username and
 * password field values to the inherited signup method.
 */
package dskb.cn.dskbandroidphone.layout;

import android.app.Dialog;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.layout.base.BaseSignDialogFragment;

public class SignUpDialogFragment extends BaseSignDialogFragment {
    @Override
    public void onStart() {
        // super.onStart runs first so the AlertDialog's buttons exist before they are relabeled
        // and rewired.
        super.onStart();
        final AlertDialog alertDialog = (AlertDialog) getDialog();
        if (alertDialog != null) {
            Button signInButton = alertDialog.getButton(Dialog.BUTTON_POSITIVE);
            signInButton.setText(R.string.signup);
            // The button's own listener replaces the dialog's default click handling, so a click
            // does not dismiss the dialog by itself.
            signInButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditText username = (EditText) alertDialog.findViewById(R.id.username);
                    EditText password = (EditText) alertDialog.findViewById(R.id.password);
                    signup(username.getText().toString(), password.getText().toString());
                }
            });
        }
    }
}
