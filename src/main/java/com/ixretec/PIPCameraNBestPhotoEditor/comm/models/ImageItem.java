package com.ixretec.PIPCameraNBestPhotoEditor.comm.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An image in a folder: imagePath ends with its separator, so imagePath + imageName is the whole
 * path.
 */
public class ImageItem implements Parcelable {

    public int imageId;
    public String imagePath;
    public String imageName;
    public String imageType;
    public boolean isSelected;

    public ImageItem() {
    }

    private ImageItem(Parcel in) {
        imageId = in.readInt();
        imagePath = in.readString();
        imageName = in.readString();
        imageType = in.readString();
        isSelected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(imageId);
        dest.writeString(imagePath);
        dest.writeString(imageName);
        dest.writeString(imageType);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ImageItem> CREATOR = new Parcelable.Creator<ImageItem>() {
        public ImageItem createFromParcel(Parcel in) {
            return new ImageItem(in);
        }

        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };

    @Override
    public String toString() {
        return imagePath + imageName;
    }
}
