package dskb.cn.dskbandroidphone.layout;

import android.app.Dialog;
import android.support.v7.app.d;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.layout.base.BaseSignDialogFragment;

public class SignInDialogFragment extends BaseSignDialogFragment {
    @Override
    public void onStart() {
        super.onStart();
        // getDialog returns null when the fragment has no dialog, and then no listener is
        // attached.
        final d alertDialog = (d) getDialog();
        if (alertDialog != null) {
            Button signInButton = alertDialog.a(Dialog.BUTTON_POSITIVE);
            signInButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The fields are read at click time, so the current text is sent. Empty input
                    // is passed on as empty strings.
                    EditText username = (EditText) alertDialog.findViewById(R.id.username);
                    EditText password = (EditText) alertDialog.findViewById(R.id.password);
                    signin(username.getText().toString(), password.getText().toString());
                }
            });
        }
    }
}
