/*
 * Groups the customer app's local SQLite tables as nested delegate classes, one per table. Each
 * class pairs its CREATE TABLE statement with string constants for its column names. Every nested
 * class extends RTProviderDelegate, implements BaseColumns (so _ID is "_id") and overrides
 * getTableName to return its own TAB_NAME. Every class also has a PATH whose spelling differs from
 * TAB_NAME, so the two strings are not interchangeable. The column constants and the literal names
 * inside SQL_CREATE are written separately, so renaming one without the other leaves queries
 * naming columns the table does not have.
 */
package com.lordatec.flycar.customer.resource;

import android.provider.BaseColumns;

/**
 * Holds no fields or methods of its own and only namespaces the delegates; each is static, so it
 * can be created without an RTResource instance.
 */
public class RTResource {

    // 机场表
    public static class AirportDelegate extends RTProviderDelegate implements BaseColumns {

        public static final String PATH = "airport";
        public static final String TAB_NAME = "air_port";
        /**
         * Plain CREATE TABLE without IF NOT EXISTS, so SQLite rejects it when air_port already
         * exists; it may run only when the table is absent. _id INTEGER PRIMARY KEY aliases the
         * rowid, so a row inserted without an id gets one assigned. DOUBLE columns get REAL
         * affinity in SQLite.
         */
        public static final String SQL_CREATE = "CREATE TABLE " + TAB_NAME + "(_id INTEGER PRIMARY KEY, _version INTEGER,"
                + "_province_code INTEGER," + "_city_code INTEGER," + "_name VARCHAR," + "_title VARCHAR,"
                + "_address VARCHAR," + "_code VARCHAR," + "_longitude DOUBLE," + "_latitude DOUBLE)";
        /**
         * In this table the column names carry a leading underscore, e.g. "_version". Some other
         * tables here use plain "version" under the same constant name, so always read a name
         * through the constant of the matching class.
         */
        public static final String _VER = "_version"; // 版本号
        public static final String _PROVINCE_CODE = "_province_code";// 省code
        public static final String _CITY_CODE = "_city_code";// city code
        public static final String _NAME = "_name";// name
        public static final String _TITLE = "_title";// title
        public static final String _ADDRESS = "_address";// address
        public static final String _CODE = "_code";// code
        public static final String _LONGITUDE = "_longitude";// longitude
        public static final String _LATITUDE = "_latitude";// latitude

        /**
         * Returns the physical table name air_port, not the PATH string "airport".
         */
        @Override
        protected String getTableName() {
            return TAB_NAME;
        }

    }

    /**
     * 可叫车区域表
     */
    public static class AvailableCallDelegate extends RTProviderDelegate implements BaseColumns {
        public static final String PATH = "availableCall";
        public static final String TAB_NAME = "available_call";
        /**
         * The columns are camelCase with a leading underscore. SQLite matches column names without
         * regard to case, but the constants keep the exact spelling.
         */
        public static final String SQL_CREATE = "CREATE TABLE " + TAB_NAME + "(_id INTEGER PRIMARY KEY, _cityId INTEGER,"
                + "_geoGs VARCHAR," + "_version INTEGER)";
        public static final String _CITYID = "_cityId"; // 城市id
        public static final String _GEOGS = "_geoGs";
        public static final String _VER = "_version"; // 版本号

        @Override
        protected String getTableName() {
            return TAB_NAME;
        }
    }

    // 银行表
    public static class BankInfoDelegate extends RTProviderDelegate implements BaseColumns {
        public static final String PATH = "bankInfo";
        public static final String TAB_NAME = "bank_info";
        /**
         * IF NOT EXISTS turns this into a no-op when bank_info already exists, so it is safe to
         * repeat. AUTOINCREMENT stops SQLite from reusing the ids of deleted rows and keeps a
         * counter in sqlite_sequence.
         */
        public static final String SQL_CREATE = "CREATE TABLE IF NOT EXISTS " + TAB_NAME + "("+_ID +" INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "version INTEGER,"+ "name VARCHAR," + "code VARCHAR,"+ "app_picture_url VARCHAR,"+ "web_picture_url VARCHAR)";
        /**
         * Here _VER maps to "version" with no underscore, unlike the airport, car type and system
         * parameter tables.
         */
        public static final String _VER = "version"; // 版本号
        public static final String _NAME = "name";
        public static final String _CODE = "code"; //银行code
        public static final String _APP_PICTURE_URL = "app_picture_url";
        public static final String _WEB_PICTURE_URL = "web_picture_url";

        @Override
        protected String getTableName() {
            return TAB_NAME;
        }
    }

    // 车辆类型表
    public static class CarTypeDelegate extends RTProviderDelegate implements BaseColumns {

        public static final String PATH = "carType";
        public static final String TAB_NAME = "car_type";
        public static final String SQL_CREATE = "CREATE TABLE " + TAB_NAME + "(_id INTEGER PRIMARY KEY, _version INTEGER,"
                + "big_url VARCHAR," + "small_url VARCHAR," + "middle_url VARCHAR," + "_name VARCHAR)";
        public static final String _VER = "_version"; // 版本号
        /**
         * The image constants here have Java names without the leading underscore that
         * CityCarTypeDelegate uses (_BIG_URL). The column strings are the same, but each constant
         * applies only to its own table.
         */
        public static final String BIG_URL = "big_url"; // 大图url
        public static final String SMALL_URL = "small_url";// 小图url
        public static final String MIDDLE_URL = "middle_url";// 中图url
        public static final String _NAME = "_name";// 名字

        @Override
        protected String getTableName() {
            return TAB_NAME;
        }

    }

    //城市车辆类型表
    public static class CityCarTypeDelegate extends RTProviderDelegate implements BaseColumns {

        public static final String PATH = "cityCarType";
        public static final String TAB_NAME = "city_car_type";
        /**
         * Has the same three image columns as car_type, plus passenger count, recommendation level
         * and city code. Every column name here, including version and name, lacks the underscore
         * prefix.
         */
        public static final String SQL_CREATE = "CREATE TABLE " + TAB_NAME + "(_id INTEGER PRIMARY KEY, "
                + "version INTEGER," +"passenger_num INTEGER," + "recommend_level INTEGER," + "city_code INTEGER,"
                + "big_url VARCHAR," + "small_url VARCHAR," + "middle_url VARCHAR,"+ "name VARCHAR)";
        public static final String _VER = "version"; //  版本号
        public static final String _PASSENGER_NUM = "passenger_num";//乘车人数
        public static final String _RECOMMEND_LEVEL = "recommend_level";
        public static final String _CITY_CODE = "city_code";
        public static final String _BIG_URL = "big_url"; // 大图url
        public static final String _SMALL_URL = "small_url";// 小图url
        public static final String _MIDDLE_URL = "middle_url";// 中图url
        public static final String _NAME = "name";// 名字

        @Override
        protected String getTableName() {
            return TAB_NAME;
        }

    }

    public static class CityServiceTypeDelegate extends RTProviderDelegate implements BaseColumns {
        public static final String PATH = "cityServiceType";
        public static final String TAB_NAME = "city_service_type";
        /**
         * Builds the key column from _ID, which BaseColumns defines as "_id", so it matches the
         * tables that write _id literally. The trailing semicolon is accepted by SQLite for a
         * single statement.
         */
        public static final String SQL_CREATE = "CREATE TABLE " + TAB_NAME + "(" + _ID + " INTEGER PRIMARY KEY, "
                + "version INTEGER," +"cityId INTEGER," + "serviceTypeId INTEGER,"+ "serviceTypeName VARCHAR);";
        public static final String _VER = "version";
        public static final String _CITY_ID = "cityId";
        public static final String _SERVICE_TYPE_ID = "serviceTypeId";
        public static final String _SERVICE_TYPE_NAME = "serviceTypeName";

        @Override
        protected String getTableName() {
            return TAB_NAME;
        }

    }

    /**
     * 颜色
     */
    public static class ColorInfoDelegate extends RTProviderDelegate implements BaseColumns {
        public static final String PATH = "colorInfo";
        public static final String TAB_NAME = "color_info";
        /**
         * _code is INTEGER here, while bank_info's code column is VARCHAR, so color codes are
         * stored as numbers and bank codes as text.
         */
        public static final String SQL_CREATE = "CREATE TABLE " + TAB_NAME + "(_id INTEGER PRIMARY KEY, "
                + "_version INTEGER," + "_name VARCHAR," + "_code INTEGER)";
        public static final String _VER = "_version"; // 版本号
        public static final String _NAME = "_name";
        public static final String _CODE = "_code"; //颜色code

        @Override
        protected String getTableName() {
            return TAB_NAME;
        }
    }

    public static class DriverLanguageDelegate extends RTProviderDelegate implements BaseColumns {

        public static final String PATH = "driverLanguage";
        public static final String TAB_NAME = "driver_language";
        /**
         * Holds only id, version and name, the same layout as hobby_info. It has no IF NOT EXISTS,
         * so running it twice fails.
         */
        public static final String SQL_CREATE = "CREATE TABLE " + TAB_NAME + "(_id INTEGER PRIMARY KEY, "
                + "_version INTEGER," + "_name VARCHAR)";
        public static final String _VER = "_version"; // 版本号
        public static final String _NAME = "_name";

        @Override
        protected String getTableName() {
            return TAB_NAME;
        }

    }

    //空驶费信息表
    public static class EmptyDrivingInfoDelegate extends RTProviderDelegate implements BaseColumns {
        public static final String PATH = "emptyDrivingInfo";
        public static final String TAB_NAME = "empty_driving_info";
        /**
         * The name _geo_Points mixes case. SQLite compares column names without regard to case,
         * but the constant keeps this exact spelling for use in queries.
         */
        public static final String SQL_CREATE = "CREATE TABLE " + TAB_NAME + "("
                + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "_version INTEGER," + "_city_id INTEGER," + "_center_gs VARCHAR,"
                + "_geo_Points VARCHAR)";
        public static final String _VER = "_version"; // 版本号
        public static final String _CITY_ID = "_city_id";//城市id
        public static final String _CENTER_GS = "_center_gs"; // 中心点gs
        public static final String _GEO_POINTS = "_geo_Points";

        @Override
        protected String getTableName() {
            return TAB_NAME;
        }

    }

    // 爱好表
    public static class HobbyInfoDelegate extends RTProviderDelegate implements BaseColumns {

        public static final String PATH = "hobbyInfo";
        public static final String TAB_NAME = "hobby_info";
        public static final String SQL_CREATE = "CREATE TABLE " + TAB_NAME + "(_id INTEGER PRIMARY KEY, "
                + "_version INTEGER," + "_name VARCHAR)";
        public static final String _VER = "_version"; // 版本号
        public static final String _NAME = "_name";//名字

        @Override
        protected String getTableName() {
            return TAB_NAME;
        }

    }

    public static class IntegralTypeDelegate extends RTProviderDelegate implements BaseColumns{
        public static final String PATH = "integralType";
        /**
         * integral_Type contains an upper-case letter. SQLite treats table names without regard to
         * case, so integral_type names the same table.
         */
        public static final String TAB_NAME = "integral_Type";
        public static final String SQL_CREATE = "CREATE TABLE IF NOT EXISTS " + TAB_NAME + "(" + _ID + " INTEGER PRIMARY KEY, "
        		+ "version INTEGER," + "value INTEGER)";
        public static final String _VER = "version";
        public static final String _VALUE = "value";

        @Override
        protected String getTableName() {
            return TAB_NAME;
        }

    }

    //目的地历史
    public static class PoiHistoryDelegate extends RTProviderDelegate implements BaseColumns {
        public static final String PATH = "poiHistory";
        public static final String TAB_NAME = "poi_history";
        /**
         * A count of 30, kept as an int beside the column names. The CREATE statement itself puts
         * no cap on the number of history rows.
         */
        public static final int LIMIT = 30;
        /**
         * longitude and latitude are FLOAT, which gets REAL affinity. date is declared LONG, which
         * matches none of SQLite's affinity keywords and so gets NUMERIC affinity; whole numbers
         * such as millisecond timestamps are still stored as integers.
         */
        public static final String SQL_CREATE = "CREATE TABLE IF NOT EXISTS " + TAB_NAME + "(" + _ID
                + " INTEGER PRIMARY KEY, "
        		+ "version INTEGER," + "title VARCHAR," + "address VARCHAR,"
                + "longitude FLOAT," + "latitude FLOAT," + "cityCode INTEGER," + "date LONG)";
        public static final String _VER = "version";
        public static final String _TITLE = "title";
        public static final String _ADDRESS = "address";
        public static final String _LONGITUDE = "longitude";
        public static final String _LATITUDE = "latitude";
        public static final String _CITY_CODE = "cityCode";
        public static final String _DATE = "date";

        @Override
        protected String getTableName() {
            return TAB_NAME;
        }

    }

    // 分享信息表
    public static class ShareInfoDelegate extends RTProviderDelegate implements BaseColumns {
        public static final String PATH = "shareInfo";
        public static final String TAB_NAME = "share_info";
        /**
         * Has no version column and no _VER constant, unlike every other table in this file. Code
         * that reads a version from the other tables finds nothing to read here.
         */
        public static final String SQL_CREATE = "CREATE TABLE IF NOT EXISTS "
                + TAB_NAME + "(" + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "name VARCHAR,"
                + "num INTEGER,"
                + "content VARCHAR,"
                + "title VARCHAR,"
                + "article VARCHAR,"
                + "link VARCHAR,"
                + "picture VARCHAR)";
        public static final String _NAME = "name"; // 渠道名称
        public static final String _NUM = "num"; // 渠道id
        public static final String _CONTENT = "content";//短信内容
        public static final String _TITLE = "title";//标题
        public static final String _ARTICLE = "article";//朋友圈内容
        public static final String _LINK = "link";//连接
        public static final String _PICTURE = "picture"; //图片

        @Override
        protected String getTableName() {
            return TAB_NAME;
        }
    }

    public static class SystemParamDelegate extends RTProviderDelegate implements BaseColumns {
        public static final String PATH = "systemParam";
        public static final String TAB_NAME = "system_param";
        /**
         * A key-value table: _key and _value are both VARCHAR, so numeric parameters come back as
         * text and the reader must parse them. Nothing here makes _key unique, so the same key can
         * be inserted twice and a lookup by key may match several rows.
         */
        public static final String SQL_CREATE = "CREATE TABLE " + TAB_NAME + "("
                + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "_version INTEGER," + "_key VARCHAR,"
                + "_value VARCHAR)";
        public static final String _VER = "_version"; // 参数版本号
        public static final String _KEY = "_key"; // 参数名
        public static final String _VALUE = "_value";// 参数值

        /**
         * Like every getTableName here, this returns a compile-time constant and never depends on
         * instance state.
         */
        @Override
        protected String getTableName() {
            return TAB_NAME;
        }
    }
}
