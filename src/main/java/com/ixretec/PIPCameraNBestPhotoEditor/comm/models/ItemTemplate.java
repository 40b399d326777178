/*
 * Holds one template's id, type code, image path, frame and foreground names and a selection flag,
 * and can be passed between Android components as a Parcelable. The parcel carries the six scalar
 * fields in a fixed order, while the photo list travels only with the in-memory object.
 */
package com.ixretec.PIPCameraNBestPhotoEditor.comm.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ItemTemplate implements Parcelable {

    /**
     * Not written to or read from the parcel, so a copy rebuilt through CREATOR starts with an
     * empty list.
     */
    private List<ItemPhoto> mItemPhotoList = new ArrayList<>();

    /**
     * Returns the live list itself, so items a caller adds or removes change this template
     * directly.
     */
    public List<ItemPhoto> getPhotoItemList() {
        return mItemPhotoList;
    }

    public enum TemplateType {

        PHOTO_FRAME, PIP_FRAME;

        /**
         * Maps each constant to its numeric code, for example PIP_FRAME gives 2; the default of 0
         * is not reached by either current constant, and a null argument fails on the switch.
         */
        public static int getTemplateType(TemplateType templateType) {
            switch (templateType) {
                case PHOTO_FRAME:
                    return 1;

                case PIP_FRAME:
                    return 2;

                default:
                    return 0;
            }
        }
    }

    private int imageId;
    private int imageType;
    private String imagePath;
    private String imageFrameName;
    private String imageForegroundName;
    private boolean imageSelected = false;

    public ItemTemplate() {
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImageFrameName() {
        return imageFrameName;
    }

    public void setImageFrameName(String imageFrameName) {
        this.imageFrameName = imageFrameName;
    }

    public String getImageForegroundName() {
        return imageForegroundName;
    }

    public void setImageForegroundName(String imageForegroundName) {
        this.imageForegroundName = imageForegroundName;
    }

    public boolean isImageSelected() {
        return imageSelected;
    }

    public void setImageSelected(boolean imageSelected) {
        this.imageSelected = imageSelected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them (int, three strings, int, byte);
     * any change to one method must be mirrored in the other or values shift into the wrong
     * fields.
     */
    private ItemTemplate(Parcel in) {
        imageId = in.readInt();
        imagePath = in.readString();
        imageFrameName = in.readString();
        imageForegroundName = in.readString();
        imageType = in.readInt();
        // The flag travels as a byte, with any nonzero value read back as true.
        imageSelected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(imageId);
        dest.writeString(imagePath);
        dest.writeString(imageFrameName);
        dest.writeString(imageForegroundName);
        dest.writeInt(imageType);
        dest.writeByte((byte) (imageSelected ? 1 : 0));
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild templates from a parcel.
     */
    public static final Parcelable.Creator<ItemTemplate> CREATOR = new Parcelable.Creator<ItemTemplate>() {
        public ItemTemplate createFromParcel(Parcel in) {
            return new ItemTemplate(in);
        }

        // Returns an array of the requested size whose slots are all null.
        public ItemTemplate[] newArray(int size) {
            return new ItemTemplate[size];
        }
    };
}
