/*
 * Supplies lists of LatlngPoint for drawing a movement track, plus a friend's most recent
 * location. getPointsByDate reads a whole calendar day, first from the local AppDatabase and
 * otherwise from the server, converting each record and caching past days. getMyPointsByDate
 * fetches an arbitrary time span from the server only, without caching. Both post to the shared
 * points LiveData, so whichever finishes last decides what observers see.
 */
package com.brivono.zhuizong.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.brivono.zhuizong.AppExecutors;
import com.brivono.zhuizong.base.BaseViewModel;
import com.brivono.zhuizong.data.AppDatabase;
import com.brivono.zhuizong.data.entity.LatlngPoint;
import com.brivono.zhuizong.jpush.Logger;
import com.brivono.zhuizong.net.HttpApiService;
import com.brivono.zhuizong.net.HttpUtils;
import com.brivono.zhuizong.net.data.ApiResponse;
import com.brivono.zhuizong.net.data.DataResponse;
import com.brivono.zhuizong.net.res.FriendLastLocationRes;
import com.brivono.zhuizong.net.res.LocationRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MovingPathViewModel extends BaseViewModel {

    /**
     * Shared by getPointsByDate and getMyPointsByDate. On every server failure or missing list it
     * receives an empty list, and the database path posts only non-empty lists, so it is never set
     * to null here.
     */
    public final MutableLiveData<List<LatlngPoint>> points = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> deleteFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<FriendLastLocationRes>> findFriendLocationLiveData = new MutableLiveData<>();

    private AppDatabase appDatabase;

    public MovingPathViewModel(@NonNull Application application) {
        super(application);
        // The database handle is taken once in the constructor and reused by every getPointsByDate
        // call.
        appDatabase = AppDatabase.getDatabase(application);
    }

    public void getPointsByDate(final String username, final int year, final int month, final int day) {

     // month is 1-based, matching the Calendar.MONTH + 1 comparison below. The bounds cover the
     // whole day from 00:00:00 to 23:59:59; for example, month 3 and day 5 are padded to "03" and
     // "05".
     String startDate = String.format(Locale.ENGLISH, "%04d-%02d-%02d 00:00:00", year, month, day);
     String endDate = String.format(Locale.ENGLISH, "%04d-%02d-%02d 23:59:59", year, month, day);

        Logger.d("MovingPathViewModel", "username = " + username + ", startDate = " + startDate + ", endDate = " + endDate);

        AppExecutors.runNetworkIO(()->{
            //优先从数据库加载
            String date = String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month, day);
            List<LatlngPoint> list=appDatabase.latlngPointDao().findList(username,date);
            // A non-empty cached list is posted without any network call; an empty or null result
            // falls through to the server.
            if(list!=null&&!list.isEmpty()){
                Logger.d("MovingPathViewModel", "从数据库加载轨迹："+date);
                points.postValue(list);
            }else{
                DataResponse<LocationRecord>response=HttpUtils.getService(HttpApiService.class).queryFriendLocationRecord(username,startDate,endDate);
                if(response.isSuccess()){
                    if(response.getData()!=null&&response.getData().getList()!=null){
                        List<LocationRecord.ListBean>listBeans=response.getData().getList();
                        List<LatlngPoint>latlngPoints=new ArrayList<>();
                        // Each record's createTime is parsed as yyyy-MM-dd HH:mm:ss and cut to its
                        // day. A record whose time or coordinates fail to parse is skipped by the
                        // catch, so the list can be shorter than the response.
                        for(LocationRecord.ListBean record:listBeans){
                            try {
                                LatlngPoint  point= new LatlngPoint();
                                SimpleDateFormat  dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                String recordDate=dateFormat.format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(record.getCreateTime()));
                                point.date=recordDate;
                                point.lat= Double.parseDouble(record.getLat());
                                point.lng= Double.parseDouble(record.getLon());
                                point.username=username;
                                latlngPoints.add(point);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        // The points are posted before the database write, so the UI does not wait
                        // for the insert.
                        points.postValue(latlngPoints);
                        //如果查询的是今天的轨迹 不要存到数据库
                        Calendar calendar=Calendar.getInstance();
                        int currentY=calendar.get(Calendar.YEAR);
                        int currentM=calendar.get(Calendar.MONTH)+1;
                        int currentD=calendar.get(Calendar.DAY_OF_MONTH);
                        // Only a day other than today, judged by the device calendar, is cached,
                        // so a request for today's track reaches the server every time.
                        if(currentY!=year||currentM!=month||currentD!=day){
                            appDatabase.latlngPointDao().insert(latlngPoints);
                        }
                    }else{
                        points.postValue(new ArrayList<>());
                    }
                }else{
                    points.postValue(new ArrayList<>());
                }
            }
        });
    }

    /**
     * Formats both Date bounds with getTime on the calling thread, then queries the same endpoint
     * as getPointsByDate. Points are converted the same way, but nothing is read from or written
     * to the database.
     */
    public void getMyPointsByDate(final String username,Date startTime,Date endTime) {
        String start=getTime(startTime);
        String end=getTime(endTime);
        AppExecutors.runNetworkIO(()->{
            DataResponse<LocationRecord>response=HttpUtils.getService(HttpApiService.class).queryFriendLocationRecord(username,start,end);
            if(response.isSuccess()){
                if(response.getData()!=null&&response.getData().getList()!=null){
                    List<LocationRecord.ListBean>listBeans=response.getData().getList();
                    List<LatlngPoint>latlngPoints=new ArrayList<>();
                    for(LocationRecord.ListBean record:listBeans){
                        try {
                            LatlngPoint  point= new LatlngPoint();
                            SimpleDateFormat  dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            String recordDate=dateFormat.format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(record.getCreateTime()));
                            point.date=recordDate;
                            point.lat= Double.parseDouble(record.getLat());
                            point.lng= Double.parseDouble(record.getLon());
                            point.username=username;
                            latlngPoints.add(point);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    points.postValue(latlngPoints);
                    Calendar calendar=Calendar.getInstance();
                    int currentY=calendar.get(Calendar.YEAR);
                    int currentM=calendar.get(Calendar.MONTH)+1;
                    int currentD=calendar.get(Calendar.DAY_OF_MONTH);
                }else{
                    points.postValue(new ArrayList<>());
                }
            }else{
                points.postValue(new ArrayList<>());
            }
        });

    }

    /**
     * Formats with the pattern yyyy-MM-dd HH:mm:ss in the device's default locale and time zone,
     * the same layout as the bounds built in getPointsByDate.
     */
    private  String getTime(Date date){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(date);
    }

    /**
     * The friend's latest-location response is posted unchanged to findFriendLocationLiveData.
     */
    public void findRecentLocationRecord(String friendUserName){
        AppExecutors.runNetworkIO(()->{
            DataResponse<FriendLastLocationRes> bean=HttpUtils.getService(HttpApiService.class).findRecentLocationRecord(friendUserName);
            findFriendLocationLiveData.postValue(bean);
        });
    }

}
