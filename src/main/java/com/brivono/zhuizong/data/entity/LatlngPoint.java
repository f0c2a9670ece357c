/*
 * Room table row holding one cached track point: a user's latitude and longitude on one day.
 */
package com.brivono.zhuizong.data.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 轨迹点缓存（只缓存今天以前的轨迹）
 */
@Entity(tableName = "latlng_point")
public class LatlngPoint {

    /**
     * Room assigns the id on insert, so a new row's id can stay 0.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;

    public String username;

    //yyyy-MM-dd
    public String date;

    public double lat;

    public double lng;
}
