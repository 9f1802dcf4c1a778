/*
 * Carries a task scene choice between screens: step links, the chosen scene_id, the list of Scene
 * options, an image key and a local photo path. SceneModel and Scene both implement Parcelable by
 * writing their fields in a fixed order and reading them back in that same order. Only step_next,
 * step_prev, scene_id and task_scene travel through a Parcel; task_scene_key and local_image_path
 * are not written, so after unparceling they come back as an empty string and null.
 */
package com.renvalor.conch.loan.model;

import android.databinding.BaseObservable;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SceneModel extends BaseObservable implements Parcelable {

    public String step_next;  //下一步跳转
    public String step_prev;  //返回上一步
    public int scene_id = 0;
    public ArrayList<Scene> task_scene =   new ArrayList<>();
    /**
     * 图片key
     */
    public String task_scene_key = "";
    /**
     * 拍照必不缺少的参数
     */
    public String local_image_path;



    public static class Scene implements Parcelable {
        public int id; //场景
        public String title = "";//标题
        public String img = "";  //场景图片
        public String img_example = "";  //场景图片示例
        public String content = "";  // 场景内容

        public Scene() {
        }

        /**
         * Reads in the exact order writeToParcel writes, an int id then title, img, img_example
         * and content; changing one side without the other shifts every later field.
         */
        protected Scene(Parcel in) {
            this.id = in.readInt();
            this.title = in.readString();
            this.img = in.readString();
            this.img_example = in.readString();
            this.content = in.readString();
        }

        public static final Creator<Scene> CREATOR = new Creator<Scene>() {
            @Override
            public Scene createFromParcel(Parcel parcel) {
                return new Scene(parcel);
            }


            @Override
            public Scene[] newArray(int i) {
                return new Scene[i];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(this.id);
            parcel.writeString(this.title);
            parcel.writeString(this.img);
            parcel.writeString(this.img_example);
            parcel.writeString(this.content);
        }
    }

    public SceneModel() {
    }

    /**
     * task_scene is rebuilt with Scene.CREATOR to match writeTypedList on the write side,
     * replacing the empty list from the field initializer.
     */
    protected SceneModel(Parcel in) {
        this.step_next = in.readString();
        this.step_prev = in.readString();
        this.scene_id = in.readInt();
        this.task_scene = in.createTypedArrayList(Scene.CREATOR);
    }

    public static final Creator<SceneModel> CREATOR = new Creator<SceneModel>() {
        @Override
        public SceneModel createFromParcel(Parcel in) {
            return new SceneModel(in);
        }

        @Override
        public SceneModel[] newArray(int size) {
            return new SceneModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.step_next);
        parcel.writeString(this.step_prev);
        parcel.writeInt(this.scene_id);
        parcel.writeTypedList(this.task_scene);
    }
}
