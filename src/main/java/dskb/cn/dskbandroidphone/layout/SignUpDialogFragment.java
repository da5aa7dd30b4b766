package dskb.cn.dskbandroidphone.layout;

import android.app.Dialog;
import android.support.v7.app.d;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.layout.base.BaseSignDialogFragment;

public class SignUpDialogFragment extends BaseSignDialogFragment {
    @Override
    public void onStart() {
        super.onStart();
        // Same flow as SignInDialogFragment, but the positive button is relabelled to sign up and
        // calls signup with the current field text.
        final d alertDialog = (d) getDialog();
        if (alertDialog != null) {
            Button signInButton = alertDialog.a(Dialog.BUTTON_POSITIVE);
            signInButton.setText(R.string.signup);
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
