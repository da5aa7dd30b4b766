/*
 * Represents one news post with its text, counts, images and categories. It derives display values
 * from them: a primary category, a layout type chosen from the number of cover images, and a
 * relative time string parsed from the creation timestamp. As a Parcelable it can pass between
 * Android components, but only part of its state survives that trip. Equality rests on id, title
 * and featured image URL, while the hash uses only the id.
 */
package dskb.cn.dskbandroidphone.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateUtils;

import dskb.cn.dskbandroidphone.model.PostImage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PostEntity implements Parcelable {

    private int id;
    private String type;
    private String title;
    private String synopsis;
    private String source;
    private String redirect_url;
    private String author;
    private String content;
    private String created_at;
    private int comments_count;
    private int upvotes;
    private PostImage featured_image;
    private PostImage normal;
    private List<CategoryEntity> categories;
    private List<PostImage> cover_images;
    /**
     * A relative-time string set from outside; when it is present, getTimeAgo returns it unchanged
     * instead of computing one.
     */
    private String timeAgo;

    /**
     * 这个属性主要用于区分各种布局方式
     */
    private int item_layouttype = 99;
    /**
     * Defaults to 0 and is only stored and returned here; it is not written to a Parcel.
     */
    private int item_weighttype;

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCategories(List<CategoryEntity> categories) {
        this.categories = categories;
    }

    public void setComments_count(int comments_count) {
        this.comments_count = comments_count;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCover_images(List<PostImage> cover_images) {
        this.cover_images = cover_images;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setFeatured_image(PostImage featured_image) {
        this.featured_image = featured_image;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItem_layouttype(int item_layouttype) {
        this.item_layouttype = item_layouttype;
    }

    public void setItem_weighttype(int item_weighttype) {
        this.item_weighttype = item_weighttype;
    }

    public void setNormal(PostImage normal) {
        this.normal = normal;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public void setTimeAgo(String timeAgo) {
        this.timeAgo = timeAgo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpvotes(int upvotes) {
        this.upvotes = upvotes;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getSource() {
        return source;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getComments_count() {
        return comments_count;
    }

    public int getUpvotes() {
        return upvotes;
    }

    public PostImage getFeatured_image() {
        return featured_image;
    }

    public List<PostImage> getCover_images() {
        return cover_images;
    }

    public PostImage getNormal() {
        return normal;
    }

    public List<CategoryEntity> getCategories() {
        return categories;
    }

    /**
     * Sets only the five core fields; the counts stay 0, item_layouttype keeps its default of 99,
     * and categories stays null, so getPrimaryCategory must not be called until categories is set.
     */
    public PostEntity(int id, String type, String title, String content, String created_at) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.content = content;
        this.created_at = created_at;

    }


    /**
     * Reads fields in exactly the order writeToParcel writes them; a change on one side must be
     * mirrored on the other, or every later field is misread. normal, cover_images and
     * item_weighttype are not restored, and item_layouttype falls back to 99.
     */
    protected PostEntity(Parcel in) {
        id = in.readInt();
        type = in.readString();
        title = in.readString();
        synopsis = in.readString();
        source = in.readString();
        redirect_url = in.readString();
        author = in.readString();
        content = in.readString();
        created_at = in.readString();
        timeAgo = in.readString();
        comments_count = in.readInt();
        upvotes = in.readInt();
        // The featured image is always recreated holding only its URL, so a post written without
        // one comes back with a PostImage whose URL is null, not with a null image.
        featured_image = new PostImage();
        featured_image.setUrl(in.readString());
        categories = new ArrayList<>();
        in.readTypedList(categories, CategoryEntity.CREATOR);
    }

    public static final Creator<PostEntity> CREATOR = new Creator<PostEntity>() {
        @Override
        public PostEntity createFromParcel(Parcel in) {
            return new PostEntity(in);
        }

        @Override
        public PostEntity[] newArray(int size) {
            return new PostEntity[size];
        }
    };

    public int getItem_layouttype() {
        return item_layouttype;
    }

    public int getItem_weighttype() {
        return item_weighttype;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(type);
        out.writeString(title);
        out.writeString(synopsis);
        out.writeString(source);
        out.writeString(redirect_url);
        out.writeString(author);
        out.writeString(content);
        out.writeString(created_at);
        out.writeString(timeAgo);
        out.writeInt(comments_count);
        out.writeInt(upvotes);
        // Only the featured image's URL is written, and a missing image is written as a null
        // string so the reader stays in step.
        if (featured_image == null) {
            out.writeString(null);
        } else {
            out.writeString(featured_image.getUrl());
        }
        out.writeTypedList(categories);
    }

    @Override
    public boolean equals(Object o) {
        // The same reference is equal at once; otherwise the ids, titles and featured image URLs
        // must all match, compared with equals on this object's title and URL.
        if (this != o) {
            if (!(o instanceof PostEntity)) {
                return false;
            } else {
                PostEntity p = (PostEntity) o;
                return id == p.id
                        && title.equals(p.title)
                        && featured_image.getUrl().equals(p.featured_image.getUrl());
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Uses only the id, which equals also compares, so equal posts always share a hash code.
        return id;
    }

    /**
     * With exactly one category, that one is returned whatever its id. Otherwise the first
     * category with an id above 12 wins: ids [3, 15, 20] give 15, while [3, 12] or an empty list
     * give null.
     */
    public CategoryEntity getPrimaryCategory() {
        if (categories.size() != 1) {
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).getId() > 12) {
                    return categories.get(i);
                }
            }
        } else {
            return categories.get(0);
        }
        return null;
    }

    public String getPrimaryCategoryName() {
        // Id 12, or no primary category, yields an empty name.
        CategoryEntity primary = getPrimaryCategory();
        return (primary == null || primary.getId() == 12 ? "" :
                primary.getName());
    }

    /**
     * A result of 4 or 3 is stored back into item_layouttype, so later calls return it directly.
     * Exactly two covers, or none, leave 0, and the check repeats on the next call. Since the
     * field starts at 99, counting happens only after it has been set to 0, and cover_images must
     * then be non-null.
     */
    public int getLayoutType() {

        // 根据封面图数量决定布局：单图为 4，多于两张为 3
        if (this.item_layouttype == 0) {
            if (cover_images.size() == 1) {
                item_layouttype = 4;
            } else if (cover_images.size() > 2) {
                item_layouttype = 3;
            }
        }
        return this.item_layouttype;
    }

    public String getTimeAgo() {
        String res;
        if (this.timeAgo != null) {
            res = this.timeAgo;
        } else {
            try {
                // The pattern expects a timestamp with milliseconds and a zone offset. The
                // formatter is built on every call and the result is not saved in timeAgo, so each
                // call parses the timestamp again.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.US);
                Date date = sdf.parse(this.created_at);
                // The difference is measured against the current clock with a minimum resolution
                // of 1000 ms and an abbreviated format, so a post created 90 seconds earlier reads
                // as one minute ago.
                CharSequence timeAgo = DateUtils.getRelativeTimeSpanString(date.getTime(), new Date().getTime(), 1000, DateUtils.FORMAT_ABBREV_RELATIVE);
                res = timeAgo.toString();
            } catch (Exception e) {
                // 解析失败，直接返回原始时间
                res = this.created_at;
            }
        }
        return res;
    }
}
