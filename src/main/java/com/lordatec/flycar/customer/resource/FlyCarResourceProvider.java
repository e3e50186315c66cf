/*
 * Routes content requests for fourteen resource tables in one local SQLite database to per-table
 * delegate objects. A static UriMatcher turns each path under AUTHORITY into an integer code, and
 * a SparseArray keyed by the same code holds the delegate class to use. Each CRUD call looks up
 * that class, builds a fresh instance and hands it the shared OpenHelper. onCreate must run before
 * any CRUD call, because it creates that helper. OpenHelper builds every table on first open and,
 * on any version change, drops and rebuilds them all.
 */
package com.lordatec.flycar.customer.resource;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.util.SparseArray;

public class FlyCarResourceProvider extends ContentProvider {

	/**
	 * Database file opened by OpenHelper; a different name would open a separate, empty database
	 * and leave the old file unused.
	 */
	private static final String DBNAME = "rt_resouce";
	
	public static final String AUTHORITY = "com.lordatec.flycar.customer.resource.provider";
	/**
	 * Paths registered below are appended to this, e.g. BASE_URI plus "/carType" reaches the
	 * car_type delegate.
	 */
	public static final Uri BASE_URI = Uri.parse("content://" + AUTHORITY);

	/**
	 * Match codes shared by sUriMatcher and sArray; each must be unique and differ from
	 * UriMatcher.NO_MATCH (-1), because a match result is used directly as the sArray key.
	 */
	private static final int EMPTY_DRIVING_INFO = 1;
	private static final int SYSTEM_PARAM = 2;
	private static final int DRIVER_LANGUAGE = 3;
	private static final int HOBBY_INFO = 4;
	private static final int CAR_TYPE = 5;
	private static final int AIR_PORT = 6;
	private static final int COLOR_INFO = 7;
	private static final int CITY_CAR_TYPE = 8;
	private static final int POI_HISTORY = 9;
	private static final int BANK_INFO = 10;
	private static final int INTEGRAL_TYPE = 11;
	private static final int SHARE_INFO = 12;
	private static final int AVAILABLE_CALL = 13;
	private static final int SERVICE_TYPE = 14;
		
	private static final UriMatcher sUriMatcher;
	/**
	 * Kept parallel to sUriMatcher, so adding a path needs both an addURI and an append with the
	 * same code, or requests to it reach no delegate.
	 */
	private static final SparseArray<Class<? extends RTProviderDelegate>> sArray;
	
	static {
		// With NO_MATCH as the root code, the bare authority URI without a path matches nothing
		// and is served by no delegate.
		sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		sUriMatcher.addURI(AUTHORITY, "emptyDrivingInfo", EMPTY_DRIVING_INFO);
		sArray = new SparseArray<Class<? extends RTProviderDelegate>>();
		// SparseArray.append is cheapest when keys arrive in ascending order, which the codes
		// below keep.
		sArray.append(EMPTY_DRIVING_INFO, RTResource.EmptyDrivingInfoDelegate.class);
		
		sUriMatcher.addURI(AUTHORITY, "systemParam", SYSTEM_PARAM);
		sArray.append(SYSTEM_PARAM, RTResource.SystemParamDelegate.class);
		
		sUriMatcher.addURI(AUTHORITY,  "driverLanguage", DRIVER_LANGUAGE);
		sArray.append(DRIVER_LANGUAGE, RTResource.DriverLanguageDelegate.class);
		
		sUriMatcher.addURI(AUTHORITY, "hobbyInfo", HOBBY_INFO);
		sArray.append(HOBBY_INFO, RTResource.HobbyInfoDelegate.class);
		
		sUriMatcher.addURI(AUTHORITY, "carType", CAR_TYPE);
		sArray.append(CAR_TYPE, RTResource.CarTypeDelegate.class);
		
		sUriMatcher.addURI(AUTHORITY, "airport", AIR_PORT);
		sArray.append(AIR_PORT, RTResource.AirportDelegate.class);
		
		sUriMatcher.addURI(AUTHORITY, "colorInfo", COLOR_INFO);
		sArray.append(COLOR_INFO, RTResource.ColorInfoDelegate.class);
		
		sUriMatcher.addURI(AUTHORITY, "cityCarType", CITY_CAR_TYPE);
		sArray.append(CITY_CAR_TYPE, RTResource.CityCarTypeDelegate.class);
		
		sUriMatcher.addURI(AUTHORITY, "poiHistory", POI_HISTORY);
		sArray.append(POI_HISTORY, RTResource.PoiHistoryDelegate.class);
		
		sUriMatcher.addURI(AUTHORITY, "bankInfo", BANK_INFO);
		sArray.append(BANK_INFO, RTResource.BankInfoDelegate.class);
		
		sUriMatcher.addURI(AUTHORITY, "integralType", INTEGRAL_TYPE);
		sArray.append(INTEGRAL_TYPE,  RTResource.IntegralTypeDelegate.class);
		
		sUriMatcher.addURI(AUTHORITY, "shareInfo", SHARE_INFO);
		sArray.append(SHARE_INFO, RTResource.ShareInfoDelegate.class);
		
		sUriMatcher.addURI(AUTHORITY, "availableCall", AVAILABLE_CALL);
		sArray.append(AVAILABLE_CALL, RTResource.AvailableCallDelegate.class);
		
		sUriMatcher.addURI(AUTHORITY,  "cityServiceType", SERVICE_TYPE);
		sArray.append(SERVICE_TYPE, RTResource.CityServiceTypeDelegate.class);
	}
	
	/**
	 * Created in onCreate and shared by every delegate; SQLiteOpenHelper opens the database lazily
	 * on the first getWritableDatabase or getReadableDatabase call.
	 */
	private OpenHelper mOpenHelper;
	
	private RTProviderDelegate getDeleaget(Uri uri) {
		Class<? extends RTProviderDelegate> cls = sArray.get(sUriMatcher.match(uri));
		if(null != cls) {
			try {
				// newInstance needs a public no-argument constructor on the class; if construction
				// throws, the trace is printed and null is returned. A new delegate is built per
				// request, so no instance state carries over between requests.
				return cls.newInstance();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {
		RTProviderDelegate delegate = getDeleaget(uri);
		if(null != delegate) {
			return delegate.bulkInsert(mOpenHelper, uri, values);
		}
		// Unmatched URIs change nothing and report 0 rows, the same as a delete or update that
		// matched no rows.
		return 0;
	}

	@Override
	public int delete(Uri uri, String where, String[] whereArgs) {
		RTProviderDelegate delegate = getDeleaget(uri);
		if(null != delegate) {
			return delegate.delete(mOpenHelper, uri, where, whereArgs);
		}
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		// Returns null for every URI, so no MIME type is ever reported.
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		RTProviderDelegate delegate = getDeleaget(uri);
		if(null != delegate) {
			return delegate.insert(mOpenHelper, uri, values);
		}
		// Null means no row was added, either because the URI matched no delegate or because the
		// delegate's insert failed.
		return null;
	}

	@Override
	public boolean onCreate() {
		// Version 3 is compared with the version stored in the file on first open; changing it
		// triggers onUpgrade, which discards all stored rows.
		mOpenHelper = new OpenHelper(getContext(), DBNAME, 3);
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		RTProviderDelegate delegate = getDeleaget(uri);
		if(null != delegate) {
			return delegate.query(mOpenHelper, uri, projection, selection, selectionArgs, sortOrder);
		}
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		RTProviderDelegate delegate = getDeleaget(uri);
		if(null != delegate) {
			return delegate.update(mOpenHelper, uri, values, selection, selectionArgs);
		}
		return 0;
	}

	public static class OpenHelper extends SQLiteOpenHelper {
		public OpenHelper(Context context, String name, int version) {
			super(context, name, null, version); // cursor factory = null
		}

		@Override
		public void onCreate(SQLiteDatabase db) {

			// Runs only when the database file is new. Column names are not uniform (some tables
			// use _version, others version), so projections and selections must use the exact
			// names here.
			db.execSQL("CREATE TABLE empty_driving_info("
					+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "_version INTEGER,_city_id INTEGER,_center_gs VARCHAR,_geo_Points VARCHAR)");
			db.execSQL("CREATE TABLE system_param("
					+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "_version INTEGER,_key VARCHAR,_value VARCHAR)");
			db.execSQL("CREATE TABLE driver_language("
					+ "_id INTEGER PRIMARY KEY, " + "_version INTEGER,"
					+ "_name VARCHAR)");
			db.execSQL("CREATE TABLE hobby_info(" + "_id INTEGER PRIMARY KEY, "
					+ "_version INTEGER," + "_name VARCHAR)");
			db.execSQL("CREATE TABLE car_type(" + "_id INTEGER PRIMARY KEY, "
					+ "_version INTEGER," + "big_url VARCHAR,"
					+ "small_url VARCHAR," + "middle_url VARCHAR,"
					+ "_name VARCHAR)");
			db.execSQL("CREATE TABLE air_port(" + "_id INTEGER PRIMARY KEY, "
					+ "_version INTEGER," + "_province_code INTEGER,"
					+ "_city_code INTEGER," + "_name VARCHAR," + "_title VARCHAR,"
					+ "_address VARCHAR," + "_code VARCHAR,"
					+ "_longitude DOUBLE," + "_latitude DOUBLE)");
			db.execSQL("CREATE TABLE color_info(" + "_id INTEGER PRIMARY KEY, "
					+ "_version INTEGER," + "_name VARCHAR," + "_code INTEGER)");
			db.execSQL("CREATE TABLE city_car_type("
					+ "_id INTEGER PRIMARY KEY, " + "version INTEGER,"
					+ "passenger_num INTEGER," + "recommend_level INTEGER,"
					+ "city_code INTEGER," + "big_url VARCHAR,"
					+ "small_url VARCHAR," + "middle_url VARCHAR,"
					+ "name VARCHAR)");
			db.execSQL("CREATE TABLE IF NOT EXISTS poi_history("
					+ "_id INTEGER PRIMARY KEY, " + "version INTEGER,"
					+ "title VARCHAR," + "address VARCHAR," + "longitude FLOAT,"
					+ "latitude FLOAT," + "cityCode INTEGER," + "date LONG)");
			db.execSQL("CREATE TABLE IF NOT EXISTS bank_info("
					+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, " + "version INTEGER,"
					+ "name VARCHAR," + "code VARCHAR," + "app_picture_url VARCHAR,"
					+ "web_picture_url VARCHAR)");
			db.execSQL("CREATE TABLE IF NOT EXISTS integral_Type("
					+ "_id INTEGER PRIMARY KEY, " + "version INTEGER,"
					+ "value INTEGER)");
			// Unlike most tables, share_info has no version column.
			db.execSQL("CREATE TABLE IF NOT EXISTS share_info("
					+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, " + "name VARCHAR,"
					+ "num INTEGER," + "content VARCHAR," + "title VARCHAR,"
					+ "article VARCHAR," + "link VARCHAR," + "picture VARCHAR)");
			db.execSQL("CREATE TABLE available_call"
					+ "(_id INTEGER PRIMARY KEY, " + "_cityId INTEGER,"
					+ "_geoGs VARCHAR," + "_version INTEGER)");
			db.execSQL("CREATE TABLE city_service_type"
					+ "(_id INTEGER PRIMARY KEY, " + "version INTEGER,"
					+ "cityId INTEGER," + "serviceTypeId INTEGER,"
					+ "serviceTypeName VARCHAR);");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Every version change, whatever oldVersion and newVersion are, drops every table, so
			// all cached rows are lost and must be loaded again. This list must name the same
			// tables as onCreate, including the integral_Type spelling.
			db.execSQL("DROP TABLE IF EXISTS empty_driving_info");
			db.execSQL("DROP TABLE IF EXISTS system_param");
			db.execSQL("DROP TABLE IF EXISTS driver_language");
			db.execSQL("DROP TABLE IF EXISTS hobby_info");
			db.execSQL("DROP TABLE IF EXISTS car_type");
			db.execSQL("DROP TABLE IF EXISTS air_port");
			db.execSQL("DROP TABLE IF EXISTS color_info");
			db.execSQL("DROP TABLE IF EXISTS city_car_type");
			db.execSQL("DROP TABLE IF EXISTS poi_history");
			db.execSQL("DROP TABLE IF EXISTS bank_info");
			db.execSQL("DROP TABLE IF EXISTS integral_Type");
			db.execSQL("DROP TABLE IF EXISTS share_info");
			db.execSQL("DROP TABLE IF EXISTS available_call");
			db.execSQL("DROP TABLE IF EXISTS city_service_type");
			// Rebuilds the schema on the same handle, inside the transaction that SQLiteOpenHelper
			// wraps around onUpgrade.
			onCreate(db);
		}

	}

}
