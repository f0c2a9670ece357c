/*
 * Room queries for cached track points: fetch one user's points for one day in insertion order,
 * and bulk insert a list.
 */
package com.brivono.zhuizong.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.brivono.zhuizong.data.entity.LatlngPoint;

import java.util.List;

@Dao
public interface LatlngPointDao {

    //某用户某天的轨迹点，按存入的顺序（即服务器返回的顺序）
    @Query("SELECT * FROM latlng_point WHERE username = :username AND date = :date ORDER BY id ASC")
    List<LatlngPoint> findList(String username, String date);

    @Insert
    void insert(List<LatlngPoint> points);
}
