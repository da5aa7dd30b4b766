/*
 * Launch step that asks an InitPresenter for a splash post as soon as it is created, then hands
 * off. With a post it opens SplashActivity, passing the post as the "post" extra; on failure it
 * opens RootContainerActivity. Either way it finishes itself, so Back does not return here.
 */
package dskb.cn.dskbandroidphone.layout;

import android.content.Intent;
import android.os.Bundle;

import dskb.cn.dskbandroidphone.layout.base.BaseActivity;
import dskb.cn.dskbandroidphone.model.entity.PostEntity;
import dskb.cn.dskbandroidphone.presenter.InitPresenter;
import dskb.cn.dskbandroidphone.presenter.InitPresenterImpl;
import dskb.cn.dskbandroidphone.view.InitView;

public class InitActivity extends BaseActivity implements InitView {
  InitPresenter initPresenter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initPresenter = new InitPresenterImpl(this);
    initPresenter.getSplash();
  }

  @Override public void onLoadSplashPostSucess(PostEntity post) {
    Intent intent = new Intent(this, SplashActivity.class);
    intent.putExtra("post", post);
    startActivity(intent);
    finish();
  }

  @Override public void onLoadSplashPostFailure(Throwable t) {
    Intent intent = new Intent(this, RootContainerActivity.class);
    startActivity(intent);
    finish();
  }
}
