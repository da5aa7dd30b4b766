/*
 * Base dialog for signing in and signing up. onCreateDialog builds an AlertDialog through the
 * overridable setupDialog and then creates the auth presenters. signin and signup pass the
 * credentials to AuthPresenterImpl, which reports back through the BaseSignView methods, and each
 * result is forwarded unchanged to AuthEventPresenterImpl.
 */
package dskb.cn.dskbandroidphone.layout.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.eventbus.presenter.AuthEventPresenter;
import dskb.cn.dskbandroidphone.eventbus.presenter.AuthEventPresenterImpl;
import dskb.cn.dskbandroidphone.model.entity.User;
import dskb.cn.dskbandroidphone.presenter.AuthPresenter;
import dskb.cn.dskbandroidphone.presenter.AuthPresenterImpl;
import dskb.cn.dskbandroidphone.view.BaseSignView;

// 登录和注册框父类
public class BaseSignDialogFragment extends DialogFragment implements BaseSignView {

    public static final String SIGNIN_SUCCESSFUL = "successful";
    public static final String SIGNIN_FAILED = "failed";
    public static final String SIGNIN_NETWORKERROR = "networkerror";

    AuthPresenter authPresenter;
    AuthEventPresenter authEventPresenter;

    public BaseSignDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // The presenters are created only after setupDialog returns, so setupDialog itself must
        // not call signin or signup; button handlers run later and find them set.
        setupDialog(builder, inflater);

        authPresenter = new AuthPresenterImpl(this);
        authEventPresenter = new AuthEventPresenterImpl();

        // Create the AlertDialog object and return it
        return builder.create();
    }

    // Pass null as the parent view because its going in the dialog layout
    protected void setupDialog(AlertDialog.Builder builder, LayoutInflater inflater) {
        // Default content: the sign-in layout, a sign-in button whose listener is empty, so
        // pressing it only closes the dialog, and a cancel button.
        builder.setView(inflater.inflate(R.layout.dialog_signin, null))
                // Add action buttons
                .setPositiveButton(R.string.signin, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // cancel, unlike dismiss, also reports the cancellation to the fragment's
                        // onCancel.
                        BaseSignDialogFragment.this.getDialog().cancel();
                    }
                });
    }

    /**
     * Requires onCreateDialog to have run, since authPresenter is assigned there.
     */
    protected void signin(String userName, String password) {
        authPresenter.signin(userName, password);
    }

    protected void signup(String userName, String password) {
        authPresenter.signup(userName, password);
    }

    /* baseSignView methods implements */
    @Override
    public void onSignInSuccess(User user) {
        // Success and failure of both actions are passed to the event presenter untouched, one
        // method each.
        authEventPresenter.signInSuccessEvent(user);
    }

    @Override
    public void onSignInFailure(Throwable error) {
        authEventPresenter.signInFailureEvent(error);
    }

    @Override
    public void onSignUpSuccess(User user) {
        authEventPresenter.signUpSuccessEvent(user);
    }

    @Override
    public void onSignUpFailure(Throwable error) {
        authEventPresenter.signUpFailureEvent(error);
    }
}
