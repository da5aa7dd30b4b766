/*
 * List of posts that the headline and epaper loaders read.
 */
package dskb.cn.dskbandroidphone.model;

import dskb.cn.dskbandroidphone.model.entity.PostEntity;

import java.util.List;

public class PostList {
    public List<PostEntity> posts;
}
