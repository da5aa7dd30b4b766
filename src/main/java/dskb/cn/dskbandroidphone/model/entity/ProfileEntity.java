/*
 * Holds a user's nickname and avatar URL, which setters can change. It can be made directly or
 * through a fluent builder, and as a Parcelable it carries both strings between Android
 * components.
 */
package dskb.cn.dskbandroidphone.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ProfileEntity implements Parcelable {

    private String nickname;
    private String avatarurl;

    public static ProfileEntityBuilder builder() {
        return new ProfileEntityBuilder();
    }

    public void setAvatarurl(String avatarurl) {
        this.avatarurl = avatarurl;
    }


    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }


    public String getAvatarurl() {
        return avatarurl;
    }


    public ProfileEntity(String nickname, String avatarurl) {
        this.nickname = nickname;
        this.avatarurl = avatarurl;
    }

    /**
     * Reads the nickname and then the avatar URL, the order writeToParcel writes them; swapping
     * either side would swap the two values.
     */
    private ProfileEntity(Parcel in) {
        nickname = in.readString();
        avatarurl = in.readString();
    }

    public static final Creator<ProfileEntity> CREATOR = new Creator<ProfileEntity>() {
        @Override
        public ProfileEntity createFromParcel(Parcel in) {
            return new ProfileEntity(in);
        }

        @Override
        public ProfileEntity[] newArray(int size) {
            return new ProfileEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nickname);
        dest.writeString(avatarurl);
    }


    /**
     * Collects both values and passes them to the public constructor in build(); a value not
     * supplied stays null, and each build() returns a new instance.
     */
    public static class ProfileEntityBuilder {
        private String nickname;
        private String avatarurl;

        ProfileEntityBuilder() {
        }

        public ProfileEntity.ProfileEntityBuilder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public ProfileEntity.ProfileEntityBuilder avatarurl(String avatarurl) {
            this.avatarurl = avatarurl;
            return this;
        }

        public ProfileEntity build() {
            return new ProfileEntity(nickname, avatarurl);
        }

        /**
         * Shows the builder's pending values; ProfileEntity itself does not override toString.
         */
        public String toString() {
            return "ProfileEntity.ProfileEntityBuilder(nickname=" + this.nickname + ", avatarurl=" + this.avatarurl + ")";
        }
    }

}
