/*
 * Room database that keeps nine entity tables in one SQLite file and hands out one DAO for each.
 * Room generates the code behind every abstract DAO getter. HashMap<String, String> columns are
 * stored as JSON text through Converters. Callers reach the tables only through getInstance, which
 * builds the database the first time it is called and then returns that same object.
 */
package com.galdanex.sports1.baselib.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.galdanex.sports1.baselib.data.UserInfo;
import com.galdanex.sports1.baselib.data.live.ChatMsgBody;
import com.galdanex.sports1.baselib.entity.BehaviorEntity;
import com.galdanex.sports1.baselib.entity.BehaviorEntityDao;
import com.galdanex.sports1.baselib.entity.ChatBlackBean;
import com.galdanex.sports1.baselib.entity.ChatBlackBeanDao;
import com.galdanex.sports1.baselib.entity.ChatMsgBodyDao;
import com.galdanex.sports1.baselib.entity.FollowedEntity;
import com.galdanex.sports1.baselib.entity.FollowedEntityDao;
import com.galdanex.sports1.baselib.entity.MatchExtendsEntity;
import com.galdanex.sports1.baselib.entity.MatchExtendsEntityDao;
import com.galdanex.sports1.baselib.entity.MatchListItemEntity;
import com.galdanex.sports1.baselib.entity.MatchListItemEntityDao;
import com.galdanex.sports1.baselib.entity.MatchPeriodAndStatsEntity;
import com.galdanex.sports1.baselib.entity.MatchPeriodAndStatsEntityDao;
import com.galdanex.sports1.baselib.entity.MatchStaticInfoEntity;
import com.galdanex.sports1.baselib.entity.MatchStaticInfoEntityDao;
import com.galdanex.sports1.baselib.entity.UserInfoDao;

@Database(
        entities = {
                ChatMsgBody.class,
                ChatBlackBean.class,
                BehaviorEntity.class,
                FollowedEntity.class,
                MatchStaticInfoEntity.class,
                MatchListItemEntity.class,
                MatchPeriodAndStatsEntity.class,
                MatchExtendsEntity.class,
                UserInfo.class,
        },
        version = 1, //数据库版本号 ，添加字段的时候需要更新版本哦
        exportSchema = false //不导出到文件 ，否则每次编译都会导出文件
)
@TypeConverters({Converters.class})
public abstract class AppDatabase extends RoomDatabase {

    //获取持久化数据库的dao方法
    public abstract ChatMsgBodyDao chatMsgBodyDao();

    //获取黑名单的dao 对象
    public abstract ChatBlackBeanDao chatBlackBeanDao();

    public abstract BehaviorEntityDao behaviorEntityDao();

    public abstract FollowedEntityDao followedEntityDao();

    // Match data is split over four tables, and each has its own DAO below.
    public abstract MatchStaticInfoEntityDao matchStaticInfoEntityDao ();
    public abstract MatchListItemEntityDao matchListItemEntityDao ();
    public abstract MatchPeriodAndStatsEntityDao matchPeriodAndStatsEntityDao ();
    public abstract MatchExtendsEntityDao matchExtendsEntityDao () ;

    public abstract UserInfoDao userInfoDao();

    /*------------- 单例模式代码 ---------------*/

    private static final String DATABASE_NAME = "ballworld.db";
    // Holds the shared database once it is built; it stays null until the first getInstance call.
    private static volatile AppDatabase instance;

    // Synchronized, so two threads that call it first cannot build two databases; every call takes
    // the class lock, even after the instance exists.
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context is used so the database does not keep a short-lived caller
            // context alive; contexts passed in on later calls are ignored.
            instance = Room.databaseBuilder(
                    context.getApplicationContext(),
                    AppDatabase.class,
                    DATABASE_NAME)
                    .allowMainThreadQueries()//允许在主线程进行操作
                    .build();
        }
        // Each call after the first returns this same object, so all DAOs share one connection
        // setup.
        return instance;
    }
}
