/*
 * Presenter for sharing a post, with fields for the post entity and the share view.
 */
package dskb.cn.dskbandroidphone.presenter;

import dskb.cn.dskbandroidphone.model.entity.PostEntity;
import dskb.cn.dskbandroidphone.view.SharePostView;

public class SharePostPresenterImpl implements SharePostPresenter {

    PostEntity post;
    SharePostView sharePostView;

    @Override
    public void loadImage(int width, int height) {
    }


}
