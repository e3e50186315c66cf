/*
 * Reads reference data through content-provider paths appended to FlyCarResourceProvider.BASE_URI.
 * This covers car types, airports, banks, colours, languages, hobbies, system parameters and call
 * regions. Each lookup copies cursor rows into model objects by projection index and closes the
 * cursor before returning. Several lookups fall back when the provider yields nothing:
 * string-array resources for languages and hobbies, a bundled raw JSON file for call regions, and
 * the class's coordinate constants for the empty-driving region. Place-search history is the only
 * table written here; insertPoiHistory re-dates or adds a row and then trims the oldest.
 * isAvailableCall combines getAvailableCallList with GeoUtils point-in-polygon tests.
 */
package com.lordatec.flycar.customer.resource;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lordatec.flycar.customer.R;
import com.lordatec.flycar.customer.common.util.ArrayUtils;
import com.lordatec.flycar.customer.common.util.CollectionUtil;
import com.lordatec.flycar.customer.common.util.GeoUtils;
import com.lordatec.flycar.customer.model.AirportPoi;
import com.lordatec.flycar.customer.model.AvailableCall;
import com.lordatec.flycar.customer.model.BankInfo;
import com.lordatec.flycar.customer.model.CarType;
import com.lordatec.flycar.customer.model.ColorInfo;
import com.lordatec.flycar.customer.model.PictureInfo;
import com.lordatec.flycar.customer.model.Poi;
import com.lordatec.flycar.customer.model.RTGeoPoint;
import com.lordatec.flycar.customer.provider.ServerClock;
import com.lordatec.flycar.customer.resource.model.CarTypeRes;
import com.lordatec.flycar.customer.resource.model.DriverLanguage;
import com.lordatec.flycar.customer.resource.model.EmptyDrivingType;
import com.lordatec.flycar.customer.resource.model.HobbyInfo;
import com.lordatec.flycar.customer.resource.model.ServiceType;
import com.lordatec.flycar.customer.resource.model.SystemParamType;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class RTResourceUtils {

    /**
     * Fallback center that getEmptyDrivingType returns when the provider has no row for the city;
     * it is one comma-separated coordinate pair.
     */
    private static final String CENTER_GS = "121.473886,31.228161";

    /**
     * Fallback region for getEmptyDrivingType, in the same layout isAvailableCall parses:
     * coordinate pairs joined by ";" inside a pair and "," between pairs.
     */
    private static final String GEO_POINTS = "121.077576;31.250378,121.228638;31.367709,121.448364;31.405224,"
            + "121.618652"
            + ";31.358328,121.736755;31.280898,121.794434;31.198706,"
            + "121.832886"
            + ";31.092926,121.777954;30.916364,121.489563;30.897511,"
            + "121.311035"
            + ";30.850363,121.16272;30.939924,121.066589;31.078813,"
            + "121.055603" + ";31.092926";

    /**
     * Maps a 1-based type id onto the car_type_name string array. With a 5-element array, id 1
     * returns element 0 and id 5 returns element 4, while 0, negative ids or 6 return null.
     */
    public static String getCarTypeNameByTypeId(Context context, int carTypeId) {
        String[] carTypeNames = context.getResources().getStringArray(
                R.array.car_type_name);
        // The range check keeps carTypeId - 1 inside the array, so an out-of-range id yields null
        // instead of an ArrayIndexOutOfBoundsException.
        if (carTypeId > 0 && carTypeId <= carTypeNames.length) {
            return carTypeNames[carTypeId - 1];
        }

        return null;
    }

    /**
     * Queries the carType path with no selection and builds one CarTypeRes per row. The getInt and
     * getString indexes 0 to 4 follow the projection order, so reordering the projection changes
     * which value each setter receives.
     */
    public static List<CarTypeRes> getAllCarType(Context context) {
        Uri uri = Uri.withAppendedPath(FlyCarResourceProvider.BASE_URI,
                "carType");
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{"_id", "_name",
                        "big_url", "small_url",
                        "middle_url"}, null, null, null);
        // The list is created before the null check, so a null cursor or an empty table returns an
        // empty list, not null.
        List<CarTypeRes> carTypeList = new ArrayList<CarTypeRes>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    CarTypeRes carType = new CarTypeRes();
                    carType.setTypeId(cursor.getInt(0));
                    carType.setTypeName(cursor.getString(1));

                    PictureInfo pictureInfo = new PictureInfo();
                    pictureInfo.setBigUrl(cursor.getString(2));
                    pictureInfo.setSmallUrl(cursor.getString(3));
                    pictureInfo.setMiddleUrl(cursor.getString(4));

                    carType.setPictureInfo(pictureInfo);
                    carTypeList.add(carType);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        return carTypeList;
    }

    /**
     * Uses the same row mapping as getAllCarType, but reads cityCarType filtered by city_code. It
     * fills CarType with the picture URLs and the passenger count from projection index 5, and
     * returns an empty list when no row matches.
     */
    public static List<CarType> getCarTypeByCityCode(Context context,
            int cityCode) {
        Uri uri = Uri.withAppendedPath(FlyCarResourceProvider.BASE_URI,
                "cityCarType");
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{"_id", "name",
                        "big_url",
                        "small_url",
                        "middle_url",
                        "passenger_num",
                        "recommend_level"},
                "city_code = ? ",
                new String[]{String.valueOf(cityCode)}, null);
        List<CarType> carTypeList = new ArrayList<CarType>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    CarType carType = new CarType();
                    carType.setTypeId(cursor.getInt(0));
                    carType.setTypeName(cursor.getString(1));

                    PictureInfo pictureInfo = new PictureInfo();
                    pictureInfo.setBigUrl(cursor.getString(2));
                    pictureInfo.setSmallUrl(cursor.getString(3));
                    pictureInfo.setMiddleUrl(cursor.getString(4));
                    carType.setAppPictureInf(pictureInfo);

                    carType.setPassengerNum(cursor.getInt(5));

                    carTypeList.add(carType);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        return carTypeList;
    }

    /**
     * Narrows the cityCarType query to one city and one type id, and maps only the first row if
     * several come back.
     */
    public static CarType getCarTypeByType(Context context, int cityCode,
            int type) {
        Uri uri = Uri.withAppendedPath(FlyCarResourceProvider.BASE_URI,
                "cityCarType");
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{"_id", "name",
                        "big_url",
                        "small_url",
                        "middle_url",
                        "passenger_num",
                        "recommend_level"},
                "city_code = ? AND _id = ? ",
                new String[]{String.valueOf(cityCode), String.valueOf(type)},
                null);
        // Stays null when the cursor is null or has no rows, so callers must check the result
        // before using it.
        CarType carType = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                carType = new CarType();
                carType.setTypeId(cursor.getInt(0));
                carType.setTypeName(cursor.getString(1));

                PictureInfo pictureInfo = new PictureInfo();
                pictureInfo.setBigUrl(cursor.getString(2));
                pictureInfo.setSmallUrl(cursor.getString(3));
                pictureInfo.setMiddleUrl(cursor.getString(4));
                carType.setAppPictureInf(pictureInfo);

                carType.setPassengerNum(cursor.getInt(5));
            }
            cursor.close();
        }
        return carType;
    }

    /**
     * Each AirportPoi is built from columns 4 and 5, the _longitude and _latitude projections,
     * before the name, title, address and code strings are set. No match gives an empty list.
     */
    public static List<AirportPoi> getAirportPoiByCityCode(Context context,
            int cityCode) {
        List<AirportPoi> airportPoiList = new ArrayList<AirportPoi>();
        Uri uri = Uri.withAppendedPath(FlyCarResourceProvider.BASE_URI,
                "airport");
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{"_name", "_title",
                        "_address", "_code",
                        "_longitude", "_latitude"},
                "_city_code = ? ",
                new String[]{String.valueOf(cityCode)}, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    AirportPoi airportPoi = new AirportPoi(cursor.getDouble(4),
                            cursor.getDouble(5));
                    airportPoi.setName(cursor.getString(0));
                    airportPoi.setTitle(cursor.getString(1));
                    airportPoi.setAddress(cursor.getString(2));
                    airportPoi.setCode(cursor.getString(3));
                    airportPoiList.add(airportPoi);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return airportPoiList;
    }

    /**
     * Rows come back newest first because of the "date DESC" sort order.
     */
    public static List<Poi> getPoiHistories(Context context) {
        Uri uri = Uri.withAppendedPath(FlyCarResourceProvider.BASE_URI,
                "poiHistory");
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{"title",
                        "address",
                        "longitude",
                        "latitude",
                        "cityCode", "date"},
                null, null, "date DESC");
        // Unlike most list getters here, this stays null when the query returns a null cursor; it
        // becomes an empty list only once a cursor exists.
        List<Poi> poiList = null;
        if (cursor != null) {
            poiList = new ArrayList<Poi>();
            if (cursor.moveToFirst()) {
                do {
                    Poi poi = new Poi(cursor.getDouble(2), cursor.getDouble(3));
                    poi.setTitle(cursor.getString(0));
                    poi.setAddress(cursor.getString(1));
                    poi.setCityCode(cursor.getInt(4));
                    poiList.add(poi);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return poiList;
    }

    public static void clearPoiHistory(Context context) {
        Uri uri = Uri.withAppendedPath(FlyCarResourceProvider.BASE_URI,
                "poiHistory");
        // A null selection and null arguments delete every history row.
        context.getContentResolver().delete(uri, null, null);
    }

    public static void insertPoiHistory(Context context, Poi poi) {
        // Timestamps come from ServerClock, not the device clock. The date column drives both the
        // newest-first order in getPoiHistories and the oldest-row trim below.
        long currentTime = ServerClock.getInstance(context).currentTime()
                .getTime();

        Uri uri = Uri.withAppendedPath(FlyCarResourceProvider.BASE_URI,
                "poiHistory");
        ContentResolver cr = context.getContentResolver();
        ContentValues cv = new ContentValues();
        cv.put("date", currentTime);
        // Coordinates are matched as their String.valueOf text. An existing row with the same
        // longitude and latitude only gets a new date, so picking a place again moves it to the
        // top instead of adding a duplicate.
        int updateCount = cr.update(uri, cv, "longitude=? and latitude = ?",
                new String[]{
                String.valueOf(poi.getLongitude()),
                String.valueOf(poi.getLatitude())});
        // A full row is inserted only when the update touched nothing, so title, address and city
        // code are written only on the first visit.
        if (updateCount == 0) {
            ContentValues values = new ContentValues();
            values.put("title", poi.getTitle());
            values.put("address", poi.getAddress());
            values.put("longitude", poi.getLongitude());
            values.put("latitude", poi.getLatitude());
            values.put("cityCode", poi.getCityCode());
            values.put("date", currentTime);
            cr.insert(uri, values);
        }

        // keep at most 30 entries by dropping the oldest one
        Cursor cursor = cr.query(uri, new String[]{"_id",
                "title", "address",
                "longitude", "latitude",
                "date"}, null, null, "date");
        // The cursor is sorted by ascending date, so its first row is the oldest. With 31 rows
        // after an insert, that single row is deleted, leaving 30.
        if (cursor != null && cursor.getCount() > 30) {
            if (cursor.moveToFirst()) {
                int primoryKey = cursor.getInt(0);
                cr.delete(
                        uri,
                        "_id =?",
                        new String[]{String.valueOf(primoryKey)}
                        );
            }
        }
        // The close sits outside the count check so the cursor is released even when there are 30
        // rows or fewer.
        if (cursor != null) {
            cursor.close();
        }
    }

    @Nullable
    public static BankInfo getBankInfoByCode(Context context, String code) {
        Uri uri = Uri.withAppendedPath(FlyCarResourceProvider.BASE_URI,
                "bankInfo");
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{"name", "code",
                        "app_picture_url",
                        "web_picture_url"
                },
                "code = ? ",
                new String[]{code}, null);
        BankInfo bankInfo = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                bankInfo = new BankInfo();
                bankInfo.setName(cursor.getString(0));
                bankInfo.setCode(cursor.getString(1));
                bankInfo.setAppPictureUrl(cursor.getString(2));
                bankInfo.setWebPictureUrl(cursor.getString(3));
            }
            cursor.close();
        }
        return bankInfo;
    }

    /**
     * Returns every bank row in provider order, with the same column mapping as getBankInfoByCode;
     * a null cursor or no rows gives an empty list.
     */
    public static List<BankInfo> getBankInfoList(Context context) {
        Uri uri = Uri.withAppendedPath(FlyCarResourceProvider.BASE_URI,
                "bankInfo");
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{"name", "code",
                        "app_picture_url",
                        "web_picture_url"
                },
                null,
                null, null);
        List<BankInfo> bankInfos = new ArrayList<BankInfo>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    BankInfo bankInfo = new BankInfo();
                    bankInfo.setName(cursor.getString(0));
                    bankInfo.setCode(cursor.getString(1));
                    bankInfo.setAppPictureUrl(cursor.getString(2));
                    bankInfo.setWebPictureUrl(cursor.getString(3));
                    bankInfos.add(bankInfo);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return bankInfos;
    }

    /**
     * Reads id and name pairs from the driverLanguage path.
     */
    public static List<DriverLanguage> getDriverLanguage(Context context) {
        Uri uri = Uri.withAppendedPath(FlyCarResourceProvider.BASE_URI,
                "driverLanguage");
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{"_id",
                        "_name"}, null, null, null);
        List<DriverLanguage> driverLanguages = new ArrayList<DriverLanguage>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    DriverLanguage driverLanguage = new DriverLanguage();
                    driverLanguage.setId(cursor.getInt(0));
                    driverLanguage.setName(cursor.getString(1));
                    driverLanguages.add(driverLanguage);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        // An empty provider result is replaced by the language string-array resource, so callers
        // get a non-empty list whenever that array has entries.
        if (driverLanguages.size() == 0) {
            driverLanguages = getDefaultDriverLanguageList(context);
        }
        return driverLanguages;
    }

    /**
     * Reads id and name pairs from the hobbyInfo path. It falls back to the passenger_hobby string
     * array when no rows come back, the same way getDriverLanguage does.
     */
    public static List<HobbyInfo> getHobbyInfoList(Context context) {
        Uri uri = Uri.withAppendedPath(FlyCarResourceProvider.BASE_URI,
                "hobbyInfo");
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{"_id", "_name"},
                null, null, null);
        List<HobbyInfo> hobbyInfos = new ArrayList<HobbyInfo>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    HobbyInfo hobbyInfo = new HobbyInfo();
                    hobbyInfo.setId(cursor.getInt(0));
                    hobbyInfo.setName(cursor.getString(1));
                    hobbyInfos.add(hobbyInfo);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        if (hobbyInfos.size() == 0) {
            hobbyInfos = getDefaultHobbyInfoList(context);
        }

        return hobbyInfos;
    }

    /**
     * Resolves each requested id against getHobbyInfoList, keeping the order of ids. Unknown ids
     * are skipped, and a repeated id adds the same object again. For example, ids {3, 9, 3} with
     * hobbies 1 to 5 yields hobby 3 twice. Null or empty ids return an empty list without any
     * query.
     */
    public static List<HobbyInfo> getHobbyInfoListByIds(Context context,
            int[] ids) {
        List<HobbyInfo> hobbyInfos = new ArrayList<HobbyInfo>();
        if (ids != null && ids.length > 0) {
            List<HobbyInfo> hobbyInfoList = getHobbyInfoList(context);
            for (int index2 = 0, size2 = ids.length; index2 < size2; index2++) {
                int id = ids[index2];
                for (HobbyInfo hobbyInfo : hobbyInfoList) {
                    if (id == hobbyInfo.getId()) {
                        hobbyInfos.add(hobbyInfo);
                        break;
                    }
                }
            }
        }
        return hobbyInfos;
    }

    /**
     * Returns the value column of the integralType row with this id. The result is 0 when no row
     * has the id or the cursor is null.
     */
    public static int getIntegralTypeValueById(Context context, int id) {
        int value = 0;
        Uri uri = Uri.withAppendedPath(FlyCarResourceProvider.BASE_URI,
                "integralType");
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{"value"},
                "_id = ? ",
                new String[]{String.valueOf(id)}, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                value = cursor.getInt(0);
            }
            cursor.close();
        }
        return value;
    }

    /**
     * Looks up the colour name for a numeric code.
     */
    public static String getColorNameByCode(Context context, int colorCode) {
        Uri uri = Uri.withAppendedPath(FlyCarResourceProvider.BASE_URI,
                "colorInfo");
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{"_name"},
                "_code = ? ",
                new String[]{String.valueOf(colorCode)}, null);
        String colorName = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                colorName = cursor.getString(0);
            }
            cursor.close();
        }
        // Never returns null: an unknown code or a null cursor gives an empty string.
        return colorName == null ? "" : colorName;
    }

    /**
     * Returns every colour as a name and code pair; a null cursor or no rows gives an empty list.
     */
    public static List<ColorInfo> getAllColor(Context context) {
        Uri uri = Uri.withAppendedPath(FlyCarResourceProvider.BASE_URI,
                "colorInfo");
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{"_name", "_code"},
                null, null, null);
        List<ColorInfo> colorInfos = new ArrayList<ColorInfo>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    ColorInfo colorInfo = new ColorInfo();
                    colorInfo.setName(cursor.getString(0));
                    colorInfo.setCode(cursor.getInt(1));
                    colorInfos.add(colorInfo);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return colorInfos;
    }

    /**
     * Returns the center string and polygon string stored for cityId, taken from the first
     * matching row only.
     */
    public static EmptyDrivingType getEmptyDrivingType(Context context,
            int cityId) {
        Uri uri = Uri.withAppendedPath(FlyCarResourceProvider.BASE_URI,
                "emptyDrivingInfo");
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{"_center_gs",
                        "_geo_Points"
                },
                "_city_id = ? ",
                new String[]{String.valueOf(cityId)}, null);
        EmptyDrivingType emptyDrivingType = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                emptyDrivingType = new EmptyDrivingType();
                emptyDrivingType.setCenterGs(cursor.getString(0));
                emptyDrivingType.setGeoPoints(cursor.getString(1));
            }
            cursor.close();
        }
        // The result is never null: when the provider has no row for this city, the class
        // constants CENTER_GS and GEO_POINTS are used.
        if (emptyDrivingType == null) {
            emptyDrivingType = new EmptyDrivingType();
            emptyDrivingType.setCenterGs(CENTER_GS);
            emptyDrivingType.setGeoPoints(GEO_POINTS);
        }
        return emptyDrivingType;
    }

    /**
     * Looks up one service type enabled for a city. It returns null when the pair of ids has no
     * row or the cursor is null.
     */
    public static ServiceType getServiceType(Context context, int cityId,
            int serviceTypeId) {
        Uri uri = Uri.withAppendedPath(FlyCarResourceProvider.BASE_URI,
                "cityServiceType");
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{"serviceTypeId",
                        "serviceTypeName"
                },
                "cityId = ? and serviceTypeId = ?",
                new String[]{String.valueOf(cityId),
                        String.valueOf(serviceTypeId)
                },
                null);
        ServiceType serviceType = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                serviceType = new ServiceType();
                serviceType.setTypeId(cursor.getInt(0));
                serviceType.setTypeName(cursor.getString(1));
            }
            cursor.close();
        }
        return serviceType;
    }

    /**
     * Matches _key against the enum constant's name(), so a constant named FOO reads the row whose
     * _key is "FOO".
     */
    public static String getSystemPrama(Context context, SystemParamType key) {
        Uri uri = Uri.withAppendedPath(FlyCarResourceProvider.BASE_URI,
                "systemParam");
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{"_value"},
                "_key = ? ",
                new String[]{key.name()}, null);
        String value = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                value = cursor.getString(0);
            }
            cursor.close();
        }
        // A missing row, a null cursor or a null stored value all fall back to the enum's own
        // default value.
        return value == null ? key.getDefautlValue() : value;
    }

    /**
     * Loads each city's call regions from the availableCall path.
     */
    public static List<AvailableCall> getAvailableCallList(Context context) {
        List<AvailableCall> availableCallList = new ArrayList<AvailableCall>();
        Uri uri = Uri.withAppendedPath(FlyCarResourceProvider.BASE_URI,
                "availableCall");
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{"_cityId",
                        "_geoGs"}, null, null, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    AvailableCall availableCall = new AvailableCall();
                    availableCall.setCityId(cursor.getInt(0));
                    String geoGs = cursor.getString(1);
                    // _geoGs holds several polygons joined by "#", and they are split here into
                    // the array that isAvailableCall walks. A null or empty value leaves geoGs
                    // unset for that city.
                    if (!TextUtils.isEmpty(geoGs)) {
                        String[] geoGss = geoGs.split("#");
                        availableCall.setGeoGs(geoGss);
                    }

                    availableCallList.add(availableCall);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        // When the provider returns no rows, the list bundled as a raw JSON resource is used
        // instead.
        if (availableCallList.size() == 0) {
            availableCallList = getDefaultAvailableCallList(context);
        }

        return availableCallList;
    }

    public static List<AvailableCall> getDefaultAvailableCallList(Context cxt) {
        List<AvailableCall> availableCalls = new ArrayList<AvailableCall>();
        InputStream inputStream = null;
        try {
            Gson gson = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .enableComplexMapKeySerialization().create();
            inputStream = cxt.getResources().openRawResource(
                    R.raw.available_call_content);
            availableCalls = gson.fromJson(new InputStreamReader(inputStream),
                    new TypeToken<List<AvailableCall>>() {
                    }.getType());

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // The stream is closed in finally so it is released whether or not parsing succeeded.
            // A failure while closing is only printed.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return availableCalls;
    }

    /**
     * Reports whether a point lies inside any call region configured for the given city.
     */
    public static boolean isAvailableCall(Context context, int cityId,
            RTGeoPoint rtGeoPoint) {
        List<AvailableCall> availableCallList = getAvailableCallList(context);
        // No configured regions at all means calls are treated as unavailable.
        if (CollectionUtil.isEmpty(availableCallList)) {
            return false;
        }

        String[] geoGss = null;
        // Only the first entry whose city id matches is used; later entries for the same city are
        // ignored.
        for (AvailableCall avaCall : availableCallList) {
            if (avaCall.getCityId() == cityId) {
                geoGss = avaCall.getGeoGs();
                break;
            }
        }
        // A matching city without polygons, or no matching city, also gives false.
        if (ArrayUtils.isEmpty(geoGss)) {
            return false;
        }
        // each entry is a polygon of "lng;lat" points separated by ","
        for (String geoGs : geoGss) {
            // For example, "1;2,3;4,5;6" becomes three points: (1,2), (3,4) and (5,6).
            String[] geoGsArray = geoGs.split(",");
            List<RTGeoPoint> geoPoints = new ArrayList<RTGeoPoint>();
            for (String gs : geoGsArray) {
                // Blank pieces and pieces without exactly two ";" parts are skipped. A part that
                // is not a number makes parseDouble throw NumberFormatException out of this
                // method.
                if (!TextUtils.isEmpty(gs)) {
                    String[] item = gs.split(";");
                    if(item != null && item.length == 2) {
                        geoPoints.add(new RTGeoPoint(
                                Double.parseDouble(item[0]), Double
                                        .parseDouble(item[1])));
                    }
                }
            }
            
            // A polygon that produced no points is skipped rather than passed to GeoUtils.
            if(!CollectionUtil.isEmpty(geoPoints)) {
                
                RTGeoPoint[] rtGeoPoints = geoPoints
                        .toArray(new RTGeoPoint[geoPoints.size()]);
        
                // Returns on the first polygon that contains the point, so the remaining polygons
                // are not parsed.
                if (GeoUtils.isPointInPolygon(rtGeoPoint, rtGeoPoints)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Builds hobbies from the passenger_hobby array, numbered from 1 in array order, so the third
     * string gets id 3. getHobbyInfoListByIds depends on these ids.
     */
    private static List<HobbyInfo> getDefaultHobbyInfoList(Context context) {
        String[] hobbies = context.getResources().getStringArray(
                R.array.passenger_hobby);
        List<HobbyInfo> hobbyInfos = new ArrayList<HobbyInfo>();
        for (int i = 0; i < hobbies.length; i++) {
            HobbyInfo hobbyInfo = new HobbyInfo();
            hobbyInfo.setId(i + 1);
            hobbyInfo.setName(hobbies[i]);
            hobbyInfos.add(hobbyInfo);
        }
        return hobbyInfos;
    }

    /**
     * Builds languages from the language array, numbered from 1 in array order, so the first
     * string gets id 1.
     */
    private static List<DriverLanguage> getDefaultDriverLanguageList(
            Context context) {
        String[] languages = context.getResources().getStringArray(
                R.array.language);

        List<DriverLanguage> driverLanguages = new ArrayList<DriverLanguage>();
        for (int i = 0; i < languages.length; i++) {
            DriverLanguage driverLanguage = new DriverLanguage();
            driverLanguage.setId(i + 1);
            driverLanguage.setName(languages[i]);
            driverLanguages.add(driverLanguage);
        }
        return driverLanguages;
    }
}
