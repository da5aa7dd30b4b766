/*
 * Holds a category id and name and flattens them into a Parcel and back. The only constructor is
 * private and reads a Parcel, so other code gets instances through CREATOR.
 */
package dskb.cn.dskbandroidphone.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One news category. Parcelable, so category lists travel in fragment arguments and inside
 * PostEntity.
 */
public class CategoryEntity implements Parcelable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Reads in the same order writeToParcel writes, id then name. Changing one order without the
     * other mixes up the values.
     */
    private CategoryEntity(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    public static final Creator<CategoryEntity> CREATOR = new Creator<CategoryEntity>() {
        @Override
        public CategoryEntity createFromParcel(Parcel in) {
            return new CategoryEntity(in);
        }

        @Override
        public CategoryEntity[] newArray(int size) {
            return new CategoryEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(name);
    }
}
