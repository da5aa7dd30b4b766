/*
 * A PostList that adds its own headlines list beside the inherited posts list; the two are
 * separate fields.
 */
package dskb.cn.dskbandroidphone.model.entity;

import dskb.cn.dskbandroidphone.model.PostList;

import java.util.List;

public class HeadlineListEntity extends PostList {
    public List<PostEntity> headlines;
}
