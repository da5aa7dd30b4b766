/*
 * Shows the account area of the preferences screen: the avatar, the nickname and a
 * sign-in/sign-out text, with HZNewsPreferencesFragment nested in prefrences_container. The
 * signed-in user is cached in Hawk under "user". onResume reloads it from there, and the auth
 * success events from EventBus store the new user, request its profile through the presenter and
 * refresh the sign text. isSignined holds the last updateAuthPreference result and decides whether
 * a click opens LoginActivity or signs out. A loaded profile is written back into the same cached
 * user before the nickname and avatar are redrawn.
 */
package dskb.cn.dskbandroidphone.layout;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.facebook.drawee.view.SimpleDraweeView;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.eventbus.event.AuthSignInSuccessEvent;
import dskb.cn.dskbandroidphone.eventbus.event.AuthSignUpSuccessEvent;
import dskb.cn.dskbandroidphone.eventbus.event.AuthWeChatSuccessEvent;
import dskb.cn.dskbandroidphone.model.entity.ProfileEntity;
import dskb.cn.dskbandroidphone.model.entity.User;
import dskb.cn.dskbandroidphone.presenter.HZNewsPreferencesPresenter;
import dskb.cn.dskbandroidphone.presenter.HZNewsPreferencesPresenterImpl;
import dskb.cn.dskbandroidphone.view.HZNewsPreferencesView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HZNewsPreferencesContainerFragment extends Fragment implements HZNewsPreferencesView{
    private HZNewsPreferencesPresenter preferencesPresenter;
    /**
     * Set only by updateAuthPreference. It is true only when a user is present with an id above
     * zero.
     */
    private Boolean isSignined = false;
    /**
     * In-memory copy of the Hawk "user" entry. The auth handlers, onLoadProfileSuccess and
     * onSignOutSuccess write both together.
     */
    private User user;

    public HZNewsPreferencesContainerFragment() {
    }

    @BindView(R.id.avatar)
    SimpleDraweeView avatar;
    @BindView(R.id.profile_nickname)
    TextView nickname;
    @BindView(R.id.sign_text)
    TextView signText;

    @OnClick(R.id.avatar)
    void onAvatarClick(){
        // Once signed in, an avatar click does nothing; only the sign text handles signing out.
        if(!isSignined){
            showSignActivity();
        }
    }

    @OnClick(R.id.sign_text)
    void onSignTextClick(){
        if(isSignined){
            preferencesPresenter.signout();
        }else{
            showSignActivity();
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEvent(AuthSignInSuccessEvent event){
        if(event != null && event.getUser() != null){
            user = event.getUser();
            Hawk.put("user", user);
            preferencesPresenter.getProfile(user.getUid());
            updateAuthPreference(user);
            Toast.makeText(getContext(), getString(R.string.signin_toast_auth_success), Toast.LENGTH_SHORT).show();
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEvent(AuthSignUpSuccessEvent event){
        if(event != null && event.getUser() != null){
            user = event.getUser();
            Hawk.put("user", user);
            preferencesPresenter.getProfile(user.getUid());
            updateAuthPreference(user);
            Toast.makeText(getContext(), getString(R.string.signup_toast_auth_success), Toast.LENGTH_SHORT).show();
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public  void onEvent(AuthWeChatSuccessEvent event){
        if(event != null && event.getUser() != null){
            user = event.getUser();
            Hawk.put("user", user);
            preferencesPresenter.getProfile(user.getUid());
            updateAuthPreference(user);
        }
    }

    private void showSignActivity(){
        Intent intent = new Intent(getContext(), LoginActivity.class);
        // SINGLE_TOP reuses a LoginActivity already at the top of the task instead of stacking a
        // second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        getActivity().startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_preferences, container, false);
        ButterKnife.bind(this, view);

        preferencesPresenter = new HZNewsPreferencesPresenterImpl(this);

        // A new HZNewsPreferencesFragment is added into prefrences_container only when the child
        // fragment manager does not already hold one there.
        if (getChildFragmentManager().findFragmentById(R.id.prefrences_container) == null) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.prefrences_container, new HZNewsPreferencesFragment());
            fragmentTransaction.commit();
        }

        return view;
    }

    @Override
    public void onResume() {
        // The fragment stays registered from onResume until onDestroy, so auth results still
        // arrive while it is paused or stopped, for example while LoginActivity covers it.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        super.onResume();
        // The cache is re-read on every resume, and both update methods treat a null user as
        // signed out.
        user = (User)Hawk.get("user");
        updateAuthPreference(user);
        updateProfilePreference(user);
    }

    @Override
    public void onDestroy() {
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
        user = null;
        preferencesPresenter.onDestroy();
    }

    @Override
    public void onSignOutSuccess() {
        // Writes null over the cached "user" entry, then redraws both sections in their signed-out
        // form: sign-in text, an empty nickname and a cleared avatar.
        user = null;
        Hawk.put("user", user);
        updateAuthPreference(user);
        updateProfilePreference(user);
        Toast.makeText(getContext(), getString(R.string.signout_toast_auth_success) , Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSignOutFailure(Throwable throwable) {
        Toast.makeText(getContext(), getString(R.string.signout_toast_auth_failure) , Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadProfileSuccess(ProfileEntity profile) {
        // Attaches the profile to the current user and re-caches the user, so later resumes can
        // show the nickname and avatar without a new request.
        user.setProfile(profile);
        Hawk.put("user", user);
        updateProfilePreference(user);
    }

    @Override
    public void onLoadProfileFailure(Throwable throwable) {
        Logger.i(throwable.getLocalizedMessage());
    }

    private void updateAuthPreference(User user){
        // An id of zero or below counts as signed out. updateProfilePreference uses the same test.
        if(user != null && user.getId() > 0){
            signText.setText(R.string.action_sign_out);
            isSignined = true;
        }else{
            signText.setText(R.string.action_sign_in);
            isSignined = false;
        }
    }

    private void updateProfilePreference(User user){
        if(user != null && user.getId() > 0){
            // Without a profile, the email stands in for the nickname. With a profile, an empty
            // nickname or avatar URL leaves that view's current content unchanged rather than
            // blanking it.
            if(user.getProfile() == null){
                nickname.setText(user.getEmail());
            }else{
                ProfileEntity profileEntity = user.getProfile();

                if(!profileEntity.getNickname().equals("")){
                    nickname.setText(profileEntity.getNickname());
                }

                if(!profileEntity.getAvatarurl().equals("")){
                    avatar.setImageURI(profileEntity.getAvatarurl());
                }
            }
        }else{
            nickname.setText("");
            avatar.setImageURI("");
        }
    }

}
